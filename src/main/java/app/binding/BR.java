package app.binding;

/** Binding variable ids (names in app.databinding.BindingVariables). */
public class BR {
    public static final int _all = 0;
    public static final int drawerHandler = 1;
    public static final int handler = 2;
}
