package app.billing;

/** A generated dependency component (the application's singleton component). */
public interface ComponentHolder {
}
