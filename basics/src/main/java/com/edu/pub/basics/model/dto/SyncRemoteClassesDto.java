/*
 * Holds one class record for synchronisation: two primitive long ids, four strings and an int
 * deleteMark, with plain getters and setters. It has no parent type, and its equals, hashCode and
 * toString cover all seven fields. It declares no serialVersionUID, so Java derives one from the
 * class shape, and that value changes whenever the fields change.
 */
package com.edu.pub.basics.model.dto;

import java.io.Serializable;

/**
 * 班级信息
 */

public class SyncRemoteClassesDto implements Serializable {
    /**
     * 班级id
     */
    private long id;
    /**
     * 学校id
     */
    private long organizationId;
    /**
     * 班级名称
     */
    private String name;
    /**
     * 学期名称
     */
    private String termName;
    /**
     * 年级名称
     */
    private String grades;
    /**
     * 1删除0未删除
     */
    private int deleteMark;
    /**
     * 班级拓展字段
     */
    private String extendJson;

    public long getId() {
        return id;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getName() {
        return name;
    }

    public String getTermName() {
        return termName;
    }

    public String getGrades() {
        return grades;
    }

    /**
     * The primitive field has no unset state, so a fresh instance reports 0 here.
     */
    public int getDeleteMark() {
        return deleteMark;
    }

    public String getExtendJson() {
        return extendJson;
    }

    /**
     * An id that was never set reads as 0, which cannot be told apart from an explicit 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    /**
     * Accepts any int; nothing here limits the value to the two states the field comment lists.
     */
    public void setDeleteMark(int deleteMark) {
        this.deleteMark = deleteMark;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    /**
     * The three primitive fields are checked first with plain != before the four strings, which
     * are compared null-safely; the first difference returns false, and a subclass can decline
     * equality through canEqual.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SyncRemoteClassesDto)) return false;
        final SyncRemoteClassesDto other = (SyncRemoteClassesDto) o;
        if (!other.canEqual(this)) return false;
        if (this.getId() != other.getId()) return false;
        if (this.getOrganizationId() != other.getOrganizationId()) return false;
        if (this.getDeleteMark() != other.getDeleteMark()) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$termName = this.getTermName();
        final Object other$termName = other.getTermName();
        if (this$termName == null ? other$termName != null : !this$termName.equals(other$termName)) return false;
        final Object this$grades = this.getGrades();
        final Object other$grades = other.getGrades();
        if (this$grades == null ? other$grades != null : !this$grades.equals(other$grades)) return false;
        final Object this$extendJson = this.getExtendJson();
        final Object other$extendJson = other.getExtendJson();
        if (this$extendJson == null ? other$extendJson != null : !this$extendJson.equals(other$extendJson))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SyncRemoteClassesDto;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $id = this.getId();
        // Folds the 64-bit id into an int by XOR-ing its high half onto its low half, as
        // Long.hashCode does; for id=5, 5>>>32 is 0, so 0^5=5 and result becomes 1*59+5=64.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final long $organizationId = this.getOrganizationId();
        result = result * PRIME + (int) ($organizationId >>> 32 ^ $organizationId);
        // deleteMark is added as it is, so 0 adds nothing beyond the multiplication and 1 adds
        // one.
        result = result * PRIME + this.getDeleteMark();
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $termName = this.getTermName();
        result = result * PRIME + ($termName == null ? 43 : $termName.hashCode());
        final Object $grades = this.getGrades();
        result = result * PRIME + ($grades == null ? 43 : $grades.hashCode());
        final Object $extendJson = this.getExtendJson();
        result = result * PRIME + ($extendJson == null ? 43 : $extendJson.hashCode());
        // Uses the same fields as equals, so equal instances always hash alike; int overflow
        // during the multiplications wraps silently.
        return result;
    }

    public String toString() {
        // Lists all seven fields in declaration order; null strings print as null.
        return "SyncRemoteClassesDto(id=" + this.getId() + ", organizationId=" + this.getOrganizationId() + ", name=" + this.getName() + ", termName=" + this.getTermName() + ", grades=" + this.getGrades() + ", deleteMark=" + this.getDeleteMark() + ", extendJson=" + this.getExtendJson() + ")";
    }
}
