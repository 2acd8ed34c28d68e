// Stands in for androidx.databinding.DataBindingComponent (data binding runtime): the app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
