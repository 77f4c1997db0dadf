/*
 * Shows one page of emoji faces as a ten-column vertical grid. onCreateView inflates the layout,
 * binds the grid, and reads the "paths" and "names" string arrays from the fragment arguments.
 * Both arrays go to a ChatFaceRVAdapter for display and to an EmojiSpanBuilder, which the
 * CollectChangeListener uses when a face is clicked.
 */
package com.solvitro.groupon.core.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.core.publish.util.EmojiSpanBuilder;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class ChatFaceFragment extends BaseFragment {

    @Bind(R.id.rec_chat_face)
    UltimateRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chat_face, container, false);
        ButterKnife.bind(this, view);

        // Arguments must be set before the view is created, with both arrays present, because the
        // adapter constructor iterates each array.
        Bundle bundle = getArguments();
        String[] paths = bundle.getStringArray("paths");
        String[] names = bundle.getStringArray("names");

        final EmojiSpanBuilder mEmojiSpanBuilder = new EmojiSpanBuilder(getActivity(), paths, names);

        // Ten cells per row, and the adapter adds one delete cell after the faces, so 20 faces
        // fill two rows and the delete key sits alone on a third.
        recyclerView.a(new GridLayoutManager(getActivity(), 10, GridLayoutManager.VERTICAL, false));
        final ChatFaceRVAdapter adapter = new ChatFaceRVAdapter(paths, names);
        recyclerView.a(adapter);
        adapter.setClickListener(new CollectChangeListener(this, mEmojiSpanBuilder));
        return view;
    }


    /**
     * Rebuilds the grid from new arrays the same way onCreateView does, replacing the layout
     * manager, the adapter and the click listener together.
     */
    private void showFaces(String[] categories, String[] tips) {
        final EmojiSpanBuilder mEmojiSpanBuilder = new EmojiSpanBuilder(getActivity(), categories, tips);

        recyclerView.a(new GridLayoutManager(getActivity(), 10, GridLayoutManager.VERTICAL, false));
        final ChatFaceRVAdapter adapter = new ChatFaceRVAdapter(categories, tips);
        recyclerView.a(adapter);

        adapter.setClickListener(new CollectChangeListener(this, mEmojiSpanBuilder));
    }
}
