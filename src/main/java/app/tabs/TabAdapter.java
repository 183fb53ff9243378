/*
 * Adapts a list of tab titles for a RecyclerView, drawing each as either an underlined design tab
 * or a sliding tab whose title grows when selected. The adapter keeps the selected index itself:
 * taps arrive in onTabClick, which asks an optional listener whether the tab may be selected, and
 * setSelectedPosition changes it from code. A data observer that the adapter registers on itself
 * rebuilds the grid layout manager when the tab count changes in fixed mode. The same observer
 * moves the selection along with inserted or removed tabs.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.base.BaseTabAdapter;
import app.config.R;

public final class TabAdapter extends BaseListAdapter<String>
        implements BaseTabAdapter.OnItemSelectListener {

    /**
     * These values double as the view type and pick the holder in onCreateViewHolder. Any other value throws there.
     */
    public static final int MODE_FIXED = 0x1;
    public static final int MODE_SCROLLABLE = 0x2;

    /**
     * Index of the highlighted tab, starting at the first one. It is not bounded by the item
     * count, so an empty adapter still holds 0.
     */
    private int selectedPosition = 0;
    /**
     * Returned for every position by getItemViewType, so all tabs use one holder type. It is
     * independent of fixed, so sliding tabs can also fill a grid.
     */
    private final int tabViewType;
    private final boolean fixed;

    @Nullable
    private OnTabClickListener listener;

    /**
     * Defaults to design-style tabs with fixed set, which means one grid column per tab.
     */
    public TabAdapter(Context context) {
        this(context, MODE_FIXED, true);
    }

    public TabAdapter(Context context, int viewType, boolean fixed) {
        super(context);

        tabViewType = viewType;
        this.fixed = fixed;

        // 添加条目选中监听
        setOnItemSelectListener(this);

        // The adapter observes its own data changes so TabDataObserver can adjust the layout and
        // the selection.
        registerAdapterDataObserver(new TabDataObserver());
    }

    public void setOnTabSelectedListener(@Nullable OnTabClickListener l) {
        listener = l;
    }

    /**
     * An unchanged position is ignored. Order matters: notifyItemChanged gets the old index, then
     * the field changes, then notifyItemChanged gets the new index.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // When fixed is true, tabs share the width in a grid (4 tabs give 4 columns).
        // Otherwise they form a horizontal list.
        if (fixed) {
            int columnCount = getCount();
            // GridLayoutManager rejects a span count below one, so an empty tab list still gets
            // one column.
            if (columnCount < 1) {
                columnCount = 1;
            }
            return new GridLayoutManager(context, columnCount, RecyclerView.VERTICAL, false);
        } else {
            return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        }
    }

    @Override
    public void onTabClick(RecyclerView recyclerView, View tabView, int position) {
        // 如果选中的和之前是一样的话就不用处理
        if (selectedPosition == position) {
            return;
        }
        // With no listener every new position is accepted; otherwise canSelect may veto it, and
        // then nothing changes or rebinds. An accepted tap calls notifyDataSetChanged, which also
        // reaches TabDataObserver.onChanged and, in fixed mode, replaces the layout manager.
        OnTabClickListener l = listener;
        if (l == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }
        if (l.canSelect(recyclerView, position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return tabViewType;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 屏蔽动画，有时候滚动的时候会出现Item错乱问题
        recyclerView.setItemAnimator(null);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case MODE_SCROLLABLE:
                return new SlidingTabHolder();
            case MODE_FIXED:
                return new DesignTabHolder();
            default:
                throw new IllegalArgumentException("are you ok?");
        }
    }

    public final class SlidingTabHolder extends BaseViewHolder implements ValueAnimator.AnimatorUpdateListener {

        private final TextView titleView = findViewById(R.id.tv_tab_sliding_title);
        private final View lineView = findViewById(R.id.v_tab_sliding_line);
        /**
         * Dimensions are read in pixels and truncated to int so they can be compared with the
         * TextView's current size in onBindView.
         */
        private final int normalTextSize = (int) getResources().getDimension(R.dimen.sp_14);
        private final int selectedTextSize = (int) getResources().getDimension(R.dimen.sp_15);

        private SlidingTabHolder() {
            super(R.layout.tab_item_sliding);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            // In fixed (grid) mode the item fills its cell width.
            if (fixed) {
                View itemView = getItemView();
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setLayoutParams(params);
            }
        }

        @Override
        public void onBindView(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(selectedPosition == position);
            // INVISIBLE rather than GONE keeps the underline's space, so selecting a tab does not
            // change its height.
            lineView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            // A holder's text size survives recycling, so the current size decides whether to
            // animate. A tab turning selected while at the normal size animates up to the selected
            // size over 100 ms, and one already at its target size is left as it is.
            int textSize = (int) titleView.getTextSize();
            if (selectedPosition == position) {
                if (textSize != selectedTextSize) {
                    animateTextSize(normalTextSize, selectedTextSize);
                }
            } else {
                if (textSize != normalTextSize) {
                    animateTextSize(selectedTextSize, normalTextSize);
                }
            }
        }

        private void animateTextSize(int fromSize, int toSize) {
            // Each frame's int value is applied as a pixel size in onAnimationUpdate. The run
            // always starts from the opposite preset size, not from any in-between size the view
            // may show.
            ValueAnimator animator = ValueAnimator.ofInt(fromSize, toSize);
            animator.addUpdateListener(this);
            animator.setDuration(100);
            animator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) animation.getAnimatedValue());
        }
    }

    public final class DesignTabHolder extends BaseViewHolder {

        private final TextView titleView = findViewById(R.id.tv_tab_design_title);
        private final View lineView = findViewById(R.id.v_tab_design_line);

        private DesignTabHolder() {
            super(R.layout.tab_item_design);
            if (fixed) {
                View itemView = getItemView();
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setLayoutParams(params);
            }
        }

        @Override
        public void onBindView(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(selectedPosition == position);
            lineView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface OnTabClickListener {

        /**
         * Returning false keeps the current selection; the recycler view and the tapped position
         * are passed for the decision.
         */
        boolean canSelect(RecyclerView recyclerView, int position);
    }

    /**
     * Rebuilds the layout manager on count changes so the column count follows the tab count. Does
     * nothing unless the tabs are fixed.
     */
    public final class TabDataObserver extends RecyclerView.AdapterDataObserver {

        private TabDataObserver() {
        }

        /**
         * Nothing happens until the adapter is attached, since there is no recycler view to give
         * the new manager to.
         */
        private void refreshLayoutManager() {
            if (!fixed) {
                return;
            }
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView == null) {
                return;
            }

            recyclerView.setLayoutManager(createLayoutManager(getContext()));
        }

        @Override
        public void onChanged() {
            refreshLayoutManager();
        }

        /**
         * Changes that keep the count need neither new columns nor a selection shift.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshLayoutManager();
            // Tabs inserted at or before the selected one move it along. A selection past the old
            // tabs (0 while there were none) stays.
            int selectedPosition = getSelectedPosition();
            // getCount minus itemCount is the old count. Example: 5 tabs with 2 selected, 3
            // inserted at 1: 2 ≥ 1 and 2 < 8 - 3, so the selection becomes 5.
            if (selectedPosition >= positionStart && selectedPosition < getCount() - itemCount) {
                setSelectedPosition(selectedPosition + itemCount);
            }
        }

        /**
         * A moved range does not carry the selection with it; selectedPosition stays as it was.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshLayoutManager();

            int selectedPosition = getSelectedPosition();

            // A selection after the removed tabs moves back with its tab. A removed selection goes
            // to the tab before them, or to the new first tab, which is rebound as its position
            // may stay the same.
            if (selectedPosition >= positionStart + itemCount) {
                // Example: 6 tabs with 4 selected, 2 removed at 1: 4 ≥ 3, so the selection becomes
                // 2.
                setSelectedPosition(selectedPosition - itemCount);
            } else if (selectedPosition >= positionStart) {
                // Example: selected 2 inside a removal covering positions 1 and 2 goes to 0. With
                // 0 selected and a removal at 0, max gives 0 again, so setSelectedPosition returns
                // early and the notifyItemChanged after it does the rebind.
                setSelectedPosition(Math.max(positionStart - 1, 0));
                notifyItemChanged(getSelectedPosition());
            }
        }
    }
}
