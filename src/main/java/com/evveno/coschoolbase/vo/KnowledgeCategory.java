/*
 * Builds a tree of knowledge-point categories for selection, where each node can hold children and
 * a selected flag. Children are created lazily with a leading "全部" entry whose id is ALL (-1).
 * That entry borrows its parent's path, while real nodes form their path from parentPath plus
 * their own id.
 */
package com.evveno.coschoolbase.vo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点
 */
public class KnowledgeCategory {

    /**
     * Id of the synthetic "all" child; getPath treats any category with this id as its parent's
     * path.
     */
    public static final int ALL = -1;

    private int spId;
    private int categoryId;
    private int levelNo;
    private String parentPath;
    private String name; // 名称
    private KnowledgeCategory parent; // 父目录
    private List<KnowledgeCategory> children; // 子目录
    private boolean isSelected; // 是否被选中

    /**
     * 获取本级代码路径
     * @return categoryId为-1时返回parent的path（无parent时为空），否则为parentPath/categoryId
     */
    public String getPath() {
        if (categoryId == -1) {
            return parent == null ? "" : parent.getPath();
        } else {
            // For categoryId 12 with parentPath "3/7" this gives "3/7/12"; with a null or empty
            // parentPath it gives "12".
            return TextUtils.isEmpty(parentPath) ? String.valueOf(categoryId) :
                    parentPath + '/' + categoryId;
        }
    }

    public KnowledgeCategory(int categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getLevelNo() {
        return levelNo;
    }

    public void setLevelNo(int levelNo) {
        this.levelNo = levelNo;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public KnowledgeCategory getParent() {
        return parent;
    }

    public void setParent(KnowledgeCategory parent) {
        this.parent = parent;
    }

    public List<KnowledgeCategory> getChildren() {
        return children;
    }

    public void setChildren(List<KnowledgeCategory> children) {
        this.children = children;
    }

    public void addChild(KnowledgeCategory child) {
        // Ensures the list exists, so the first child added always comes after the "all" entry.
        // addChild does not set the child's parent.
        createChildren();
        children.add(child);
    }

    public void createChildren() {
        // Runs only once; a list given through setChildren is kept as is, with no "all" entry
        // added.
        if (children == null) {
            List<KnowledgeCategory> list = new ArrayList<>();
            KnowledgeCategory all = new KnowledgeCategory(ALL, "全部");
            all.setSelected(true);
            // The parent link lets the "all" entry report its parent's path from getPath.
            all.setParent(this);
            list.add(all); // “全部”按钮
            children = list;
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
