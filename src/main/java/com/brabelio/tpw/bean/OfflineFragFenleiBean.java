/*
 * Holds a three-level tree of entries together with a response-style envelope of code, customValue
 * and msg strings. The top-level result list contains OfflineFragFenleiResult items, and each of
 * those owns a list of ProjectSecond items. Each ProjectSecond in turn owns a list of ProjectThird
 * items. The classes only store and return values through setter and getter pairs. Nothing here
 * sorts, validates or links the levels, so the tree has whatever shape the caller assembles.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class OfflineFragFenleiBean implements Serializable{

    /**
     * Typed to the empty nested class object declared below, so whatever is stored here carries no
     * fields of its own.
     */
    private object object;
    private String code;
    private String customValue;
    private String msg;
    /**
     * Stays null until setResult is called. getResult then hands back the same list reference, so
     * edits made to the returned list change the bean's contents.
     */
    private List<OfflineFragFenleiResult> result;

    public void setObject(object object) {
        this.object = object;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<OfflineFragFenleiResult> result) {
        this.result = result;
    }

    public object getObject() {
        return object;
    }

    public String getCode() {
        return code;
    }

    public String getCustomValue() {
        return customValue;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfflineFragFenleiResult> getResult() {
        return result;
    }

    /**
     * Declares no members. Because it is a non-static inner class, each instance needs an
     * enclosing OfflineFragFenleiBean instance to be created.
     */
    public class object {
    }

    /**
     * First level of the tree. Its projectSecond list holds the second level directly, so a node's
     * children are defined by list membership rather than by matching ids.
     */
    public class OfflineFragFenleiResult {

        private String name;
        /**
         * Primitive int fields such as this one, sort and type read as 0 when their setter has
         * never been called, which looks the same as an explicit 0.
         */
        private int onlineProjectParentId;
        private int sort;
        private int type;
        private List<ProjectSecond> projectSecond;

        public void setName(String name) {
            this.name = name;
        }

        public void setOnlineProjectParentId(int onlineProjectParentId) {
            this.onlineProjectParentId = onlineProjectParentId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setProjectSecond(List<ProjectSecond> projectSecond) {
            this.projectSecond = projectSecond;
        }

        public String getName() {
            return name;
        }

        public int getOnlineProjectParentId() {
            return onlineProjectParentId;
        }

        public int getSort() {
            return sort;
        }

        public List<ProjectSecond> getProjectSecond() {
            return projectSecond;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Second level of the tree. parentId is stored but never compared with any
     * onlineProjectParentId, so nothing here checks that a child sits under the parent its id
     * names.
     */
    public class ProjectSecond {

        private String name;
        private int onlineProjectId;
        private int parentId;
        private int sort;
        private List<ProjectThird> projectThird;

        public void setName(String name) {
            this.name = name;
        }

        public void setOnlineProjectId(int onlineProjectId) {
            this.onlineProjectId = onlineProjectId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setProjectThird(List<ProjectThird> projectThird) {
            this.projectThird = projectThird;
        }

        public String getName() {
            return name;
        }

        public int getOnlineProjectId() {
            return onlineProjectId;
        }

        public int getParentId() {
            return parentId;
        }

        public int getSort() {
            return sort;
        }

        public List<ProjectThird> getProjectThird() {
            return projectThird;
        }
    }

    /**
     * Leaf level with no child list. Its projectId is only stored, just as parentId is one level
     * up.
     */
    public class ProjectThird {

        private String name;
        private int onlineProjecSubId;
        private int projectId;
        private int sort;

        public void setName(String name) {
            this.name = name;
        }

        public void setOnlineProjecSubId(int onlineProjecSubId) {
            this.onlineProjecSubId = onlineProjecSubId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public int getOnlineProjecSubId() {
            return onlineProjecSubId;
        }

        public int getProjectId() {
            return projectId;
        }

        public int getSort() {
            return sort;
        }
    }
}
