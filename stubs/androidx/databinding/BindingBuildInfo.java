// Stands in for androidx.databinding.BindingBuildInfo (data binding runtime): marker left by the binding compiler.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface BindingBuildInfo {
}
