/*
 * Shows game tiles in a RecyclerView. Each row is inflated from home_game_item, and its image,
 * title and description come from the matching HomeGameModel. Every bound row gets a click
 * listener that starts GiftBoxActivity only for the model whose id is 11, so taps on any other
 * tile do nothing.
 */
package com.teltaro.games.Home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaro.games.GiftBox.GiftBoxActivity;
import com.teltaro.games.R;

import java.util.List;

public class HomeGameAdapter extends RecyclerView.Adapter<HomeGameAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, so after the list changes the adapter must be notified before
     * rows update.
     */
    private List<HomeGameModel> homeGameModelList;
    private Context context;

    public HomeGameAdapter(List<HomeGameModel> homeGameModelList, Context context) {
        this.homeGameModelList = homeGameModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row gets the right layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeGameModel model = homeGameModelList.get(position);
        holder.title.setText(model.getTitle());
        holder.description.setText(model.getDescription());
        holder.image.setImageResource(model.getImage());
        // The listener is set on every bind, so a recycled row acts for the model it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open for Earn; the other games have no screen in this project.
                if (model.getId() == 11) {
                    context.startActivity(new Intent(context, GiftBoxActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeGameModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title, description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gameImage);
            title = itemView.findViewById(R.id.gameTitle);
            description = itemView.findViewById(R.id.gameDesc);
        }
    }
}
