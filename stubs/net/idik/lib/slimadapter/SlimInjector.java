/*
 * Part of a small working replacement for SlimAdapter, which no registry here serves (see
 * SlimAdapter): binds one item of type T to its row's views.
 */
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {

    void onInject(T data, IViewInjector injector);
}
