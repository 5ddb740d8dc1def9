/*
 * One daily task in the live-room task list: id, name, description, icon, progress against target,
 * the gold reward, the page that does the task and state (0 not done, 1 reward ready, 2 reward
 * taken).
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this through the no-arg constructor and setters. A key absent from the JSON leaves 0
 * or null, so a task sent without state reads as not done.
 */
public class DayTaskInfo {

    @SerializedName("assignmentId")
    private long assignmentId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("taskIcon")
    private String taskIcon;

    /**
     * Progress counts toward target. For example, progress 3 and target 5 mean three of five steps
     * are done; nothing here keeps progress at or below target.
     */
    @SerializedName("progress")
    private int progress;

    /**
     * A target of 0 is possible when the key is missing, so any ratio of progress to target must
     * check for zero before dividing.
     */
    @SerializedName("target")
    private int target;

    /**
     * The gold reward given when the task's reward is taken.
     */
    @SerializedName("gold")
    private int gold;

    /**
     * Page that performs the task; it may be null when the JSON has no url.
     */
    @SerializedName("url")
    private String url;

    /**
     * Takes only 0, 1 or 2 from the server, but the setter accepts any int, so callers that branch
     * on it should treat other values deliberately.
     */
    @SerializedName("state")
    private int state;

    public DayTaskInfo() {
    }

    public long getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(long assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
