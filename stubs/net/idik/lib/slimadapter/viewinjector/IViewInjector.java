/*
 * Part of a small working replacement for SlimAdapter, which no registry here serves (see
 * SlimAdapter): sets up the views of one row, found by id.
 */
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

/**
 * SlimAdapter's own injector also declares image and visible.
 */
public interface IViewInjector {

    interface Action<V extends View> {
        void action(V view);
    }

    IViewInjector text(int id, CharSequence text);

    IViewInjector clicked(int id, View.OnClickListener listener);

    <V extends View> IViewInjector with(int id, Action<V> action);
}
