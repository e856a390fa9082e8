/*
 * Shows task rows in a RecyclerView from a list of TaskModel, putting each task's title,
 * description and coin text into task_item's three text views. Tapping a row starts an ACTION_VIEW
 * intent on the task's link, so whichever app handles that URI opens it.
 */
package com.teltaro.games.Tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaro.games.R;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    private Context context;
    private List<TaskModel> taskModelList;

    public TaskAdapter(Context context, List<TaskModel> taskModelList) {
        this.context = context;
        this.taskModelList = taskModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.task_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskModel task = taskModelList.get(position);
        holder.taskTitle.setText(task.getTaskTitle());
        holder.taskDesc.setText(task.getTaskDesc());
        // The coin value is a String, so the CharSequence overload of setText runs; an int here
        // would be read as a resource id.
        holder.taskCoins.setText(task.getTaskCoin());
        // Replaced on every bind so a recycled row opens the link of the task it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(task.getTaskLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView taskTitle, taskDesc, taskCoins;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            taskTitle = itemView.findViewById(R.id.taskTitle);
            taskDesc = itemView.findViewById(R.id.taskDesc);
            taskCoins = itemView.findViewById(R.id.taskCoins);
        }
    }
}
