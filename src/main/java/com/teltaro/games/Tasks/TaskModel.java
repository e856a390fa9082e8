/*
 * Holds one task as six strings set in the constructor. Getters exist only for the link, title,
 * description and coin amount, which are the four values TaskAdapter reads.
 */
package com.teltaro.games.Tasks;

public class TaskModel {

    private String taskLink, taskTitle, taskDesc, taskCoin, taskId, taskType;

    public TaskModel(String taskLink, String taskTitle, String taskDesc, String taskCoin, String taskId, String taskType) {
        this.taskLink = taskLink;
        this.taskTitle = taskTitle;
        this.taskDesc = taskDesc;
        this.taskCoin = taskCoin;
        this.taskId = taskId;
        this.taskType = taskType;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    /**
     * Shown as it is in the row, for example "50".
     */
    public String getTaskCoin() {
        return taskCoin;
    }
}
