/*
 * Holders are inner classes, so each one reaches its adapter's context, current RecyclerView and
 * listener. Attaching records the RecyclerView, which holders use as the parent when inflating and
 * also pass to the listener; detaching clears it. Binding goes straight to the holder at that
 * position, so subclasses put their row logic in onBindView.
 */
package app.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base: holders inflate their own layout, clicks on an item reach the
 * OnItemSelectListener, and the layout manager from createLayoutManager is set on attach when the
 * RecyclerView has none.
 */
public abstract class BaseTabAdapter extends RecyclerView.Adapter<BaseTabAdapter.BaseViewHolder> {

    private final Context context;
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    private RecyclerView recyclerView;
    private OnItemSelectListener itemSelectListener;

    public BaseTabAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    /**
     * Null leaves the RecyclerView's own layout manager in charge.
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A layout manager that is already set, in code or in XML, is kept, and
        // createLayoutManager is not asked.
        if (recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager layoutManager = createLayoutManager(context);
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBindView(position);
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(@LayoutRes int layoutId) {
            // Passing the RecyclerView as parent with attachToRoot false lets the layout's root
            // keep its layout params, while RecyclerView adds the view itself.
            super(LayoutInflater.from(context).inflate(layoutId, recyclerView, false));
            // The whole row is the click target, with the holder as its listener.
            itemView.setOnClickListener(this);
        }

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        public abstract void onBindView(int position);

        @Override
        public void onClick(View view) {
            // This is NO_POSITION while the holder has no place in the layout, for example during
            // a removal, and such clicks are dropped.
            int position = getLayoutPosition();
            if (itemSelectListener != null && position != RecyclerView.NO_POSITION) {
                itemSelectListener.onTabClick(recyclerView, view, position);
            }
        }
    }

    public interface OnItemSelectListener {

        void onTabClick(RecyclerView recyclerView, View tabView, int position);
    }
}
