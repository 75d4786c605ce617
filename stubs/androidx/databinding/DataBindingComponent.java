// Stand-in for androidx.databinding runtime (not served): the binding-component marker interface.
package androidx.databinding;

public interface DataBindingComponent {
}
