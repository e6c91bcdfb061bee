/*
 * Small working replacement for SlimAdapter, which no registry here serves: a RecyclerView adapter
 * that picks each item's row layout by the item's class, the class that the injector registered
 * with that layout takes, and binds the row through that injector.
 */
package net.idik.lib.slimadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // The view type of a row is its layout id.
    private final Map<Class<?>, Integer> layouts = new HashMap<>();
    private final Map<Integer, SlimInjector<Object>> injectors = new HashMap<>();
    private List<?> data = new ArrayList<>();

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    @SuppressWarnings("unchecked")
    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        ParameterizedType type = (ParameterizedType) injector.getClass().getGenericInterfaces()[0];
        layouts.put((Class<?>) type.getActualTypeArguments()[0], layoutRes);
        injectors.put(layoutRes, (SlimInjector<Object>) injector);
        return this;
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    public SlimAdapter updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return layouts.get(data.get(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        injectors.get(holder.getItemViewType()).onInject(data.get(position), new RowInjector(holder.itemView));
    }

    private static class RowInjector implements IViewInjector {

        private final View row;

        RowInjector(View row) {
            this.row = row;
        }

        @Override
        public IViewInjector text(int id, CharSequence text) {
            ((TextView) row.findViewById(id)).setText(text);
            return this;
        }

        @Override
        public IViewInjector clicked(int id, View.OnClickListener listener) {
            row.findViewById(id).setOnClickListener(listener);
            return this;
        }

        @Override
        public <V extends View> IViewInjector with(int id, Action<V> action) {
            action.action(row.<V>findViewById(id));
            return this;
        }
    }
}
