/*
 * Shows the followed publications as a checked list that can be reordered by dragging, backed
 * entirely by the shared PublicationsViewModel. The adapter reads the size and the codes straight
 * from the model, and user actions go to the model rather than to the adapter. As the model's
 * change listener, the view turns each add, remove or move callback into the matching adapter
 * notification and refreshes the empty and drag hints.
 */
package com.alravik.android.news.features.manage_publications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.news.R;
import com.alravik.android.news.databinding.ManagePublicationsMyPublicationsViewBinding;
import com.alravik.android.news.databinding.MyPublicationsItemBinding;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;

/**
 * Page of the followed publications in their order. Unchecking one removes it; dragging one
 * moves it. The model's listeners (the add page) persist each change.
 */
public class MyPublicationsView extends FrameLayout implements PublicationsViewModel.ModelChangedListener {

    private final PublicationsViewModel viewModel;
    private final ManagePublicationsMyPublicationsViewBinding binding;
    private final MyPublicationsAdapter adapter;

    public MyPublicationsView(@NonNull Context context, @NonNull PublicationsViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        binding = ManagePublicationsMyPublicationsViewBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new MyPublicationsAdapter();
        binding.myPublicationsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.myPublicationsRecyclerView.setAdapter(adapter);
        // On tablets the list is narrowed to publications_width and centred, instead of spanning
        // the screen.
        if (getResources().getBoolean(R.bool.isTablet)) {
            UtilNativeViews.setCenterHorizontalGravity(binding.myPublicationsRecyclerView,
                    (int) getResources().getDimension(R.dimen.publications_width));
        }
        // Only vertical drags are enabled and the swipe directions are 0, so onSwiped is never
        // reached and rows cannot be swiped away.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                // Each drag step moves the dragged code to the target's position in the model, and
                // the visible move then comes from onEntryMoved. For example, dragging row 0 over
                // row 1 moves the code at index 0 to index 1. Returning true accepts the move.
                String code = viewModel.getPropertyCodeAtIndex(from.getBindingAdapterPosition());
                viewModel.moveIdToIndex(code, to.getBindingAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(binding.myPublicationsRecyclerView);
        viewModel.addModelChangedListener(this);
        updateHints();
    }

    private void updateHints() {
        // With zero publications only the empty hint shows; with exactly one, neither hint shows.
        boolean empty = viewModel.size() == 0;
        binding.publicationsEmptyHint.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Ordering only means something with two or more publications.
        binding.publicationsDragHint.setVisibility(viewModel.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEntryAdded() {
        // Treats the new entry as the last one: going from 3 to 4 entries inserts row 3.
        adapter.notifyItemInserted(viewModel.size() - 1);
        updateHints();
    }

    @Override
    public void onEntryRemoved(int fromIndex) {
        // Unchecking a row never touches the adapter directly; the row disappears only through
        // this callback.
        adapter.notifyItemRemoved(fromIndex);
        updateHints();
    }

    @Override
    public void onEntryMoved(int fromIndex, int toIndex) {
        adapter.notifyItemMoved(fromIndex, toIndex);
    }

    private static class PublicationViewHolder extends RecyclerView.ViewHolder {
        final MyPublicationsItemBinding itemBinding;

        PublicationViewHolder(MyPublicationsItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Every call reads the model live, so counts and positions stay in step only while each model
     * change is reported through the callbacks above.
     */
    private class MyPublicationsAdapter extends RecyclerView.Adapter<PublicationViewHolder> {

        @NonNull
        @Override
        public PublicationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PublicationViewHolder(
                    MyPublicationsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PublicationViewHolder holder, int position) {
            final String code = viewModel.getPropertyCodeAtIndex(position);
            LocalProperty property = LocalPropertiesConfiguration.getLocalPropsConfig(getContext().getApplicationContext())
                    .getLocalPropertyByAppId(code);
            // Falls back to the raw code when the configuration has no property for it.
            holder.itemBinding.publicationsItemName.setText(property != null ? property.getPublicationName() : code);
            // The listener is cleared before setChecked(true), so a recycled holder's old listener
            // cannot fire and remove the code it was bound to before.
            holder.itemBinding.publicationsNameCheckBox.setOnCheckedChangeListener(null);
            holder.itemBinding.publicationsNameCheckBox.setChecked(true);
            // Only unchecking acts. The captured code is the one bound now, and the row's removal
            // arrives later through onEntryRemoved.
            holder.itemBinding.publicationsNameCheckBox.setOnCheckedChangeListener((button, checked) -> {
                if (!checked) {
                    viewModel.removePropertyCode(code);
                }
            });
        }

        @Override
        public int getItemCount() {
            return viewModel.size();
        }
    }
}
