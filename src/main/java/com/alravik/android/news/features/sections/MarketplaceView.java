/*
 * Shows one NavModule as an upper-cased header over a vertical list of its children. Each child is
 * a tappable text row that reports itself to the SubsectionEventListener passed to setData.
 * setData sets the header and a new adapter built on the module's children list, so each call
 * replaces what was shown before.
 */
package com.alravik.android.news.features.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.R;

import java.util.List;
import java.util.Locale;

/** The marketplace entry of the sections list: a header over its links. */
public class MarketplaceView extends LinearLayout {

    public interface SubsectionEventListener {
        void onSectionClicked(NavModule navModule);
    }

    private final TextView header;
    private final RecyclerView recyclerView;

    public MarketplaceView(Context context) {
        super(context);
        // Inflates the layout into this view itself, so the header and list can only be found
        // after this call.
        inflate(context, R.layout.nav_section_marketplace, this);
        header = findViewById(R.id.marketplace_header_textview);
        recyclerView = findViewById(R.id.marketplace_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setData(NavModule navModule, SubsectionEventListener listener) {
        // Upper-cased with Locale.US so the header does not change with the device language.
        header.setText(navModule.getDisplayName().toUpperCase(Locale.US));
        // children may be null; getItemCount then reports 0 and no row is bound.
        List<? extends NavModule> children = navModule.getChildren();
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_section_entry_marketplace, parent, false);
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                NavModule child = children.get(position);
                ((TextView) holder.itemView).setText(child.getDisplayName());
                // Each row keeps the listener from the setData call that built this adapter.
                holder.itemView.setOnClickListener(v -> listener.onSectionClicked(child));
            }

            @Override
            public int getItemCount() {
                // Guards against a module that has no children list.
                return children == null ? 0 : children.size();
            }
        });
    }
}
