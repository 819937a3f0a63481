/*
 * Stand-in for update-app's UpdateAppBean (plain stand-in, written from this app's callers): the update
 * answer, filled by Gson from the server's JSON ("update": "Yes"/"No", "new_version", "apk_file_url",
 * "update_log", "target_size", "constraint").
 */
package com.vector.update_app;

public class UpdateAppBean {
    private String update;
    private String new_version;
    private String apk_file_url;
    private String update_log;
    private String target_size;
    private boolean constraint;

    /** True when the server says there is a newer version ("update": "Yes"). */
    public boolean isUpdate() {
        return "Yes".equalsIgnoreCase(update);
    }

    public String getNewVersion() {
        return new_version;
    }

    public String getApkFileUrl() {
        return apk_file_url;
    }

    public String getUpdateLog() {
        return update_log;
    }

    public String getTargetSize() {
        return target_size;
    }

    /** True when the update is forced (no "later" button). */
    public boolean isConstraint() {
        return constraint;
    }
}
