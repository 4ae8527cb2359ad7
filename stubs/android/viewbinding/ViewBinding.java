/*
 * Stand-in for android.viewbinding.ViewBinding of com.android.databinding:viewbinding, which the
 * registry does not serve. The served databinding runtime (com.android.databinding:library 9.5.0)
 * declares that its ViewDataBinding implements this interface.
 */
package android.viewbinding;

public interface ViewBinding {
}
