/*
 * Base type for the banner page layout. The constructor stores the two view references that the
 * concrete subclass hands in. The static inflate and bind methods resolve a binding through
 * DataBindingUtil with R.layout.activity_banner_content_html. Each overload that lacks a component
 * passes the default one on, and the component-taking inflate forms cast the library's general
 * ViewDataBinding result to this type.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.TitleView;

/**
 * Binding for activity_banner_content_html: a title bar over a WebView that shows the page a
 * banner links to. It declares no variables.
 */
public abstract class ActivityBannerContentHtmlBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final WebView webview;

    /**
     * The subclass supplies titleView and webview in this order, taken from mapping slots 1 and 2.
     */
    protected ActivityBannerContentHtmlBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TitleView titleView
        , WebView webview
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.webview = webview;
    }

    @NonNull
    public static ActivityBannerContentHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBannerContentHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root. The cast holds only if the
        // layout id resolves to a subclass of this type.
        return (ActivityBannerContentHtmlBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_banner_content_html, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityBannerContentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, which never attaches the result to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBannerContentHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBannerContentHtmlBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_banner_content_html, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBannerContentHtmlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBannerContentHtmlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated activity_banner_content_html layout.
        return (ActivityBannerContentHtmlBinding)bind(bindingComponent, view, R.layout.activity_banner_content_html);
    }
}
