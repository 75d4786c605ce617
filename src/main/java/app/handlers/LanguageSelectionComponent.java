package app.handlers;

/** Injector of the activities that get their fields from the activity component. */
public interface LanguageSelectionComponent {
}
