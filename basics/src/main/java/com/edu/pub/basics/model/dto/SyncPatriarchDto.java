/*
 * Carries a parent record for synchronisation: six fields of its own on top of what
 * SyncUserAccountDto holds, exposed through plain getters and setters. equals, hashCode and
 * toString are written out by hand and read only these six fields through their getters, never the
 * parent's state. As a result, two instances that differ only in inherited fields compare equal
 * and hash alike. canEqual lets a subclass refuse equality with this type, which keeps equals
 * symmetric.
 */
package com.edu.pub.basics.model.dto;

import java.io.Serializable;

/**
 * 家长信息
 */
public class SyncPatriarchDto extends SyncUserAccountDto implements Serializable {
    /**
     * Java serialization rejects a stream whose identifier differs from this value, so changing it
     * stops previously written instances from being read back.
     */
    private static final long serialVersionUID = 8060439957975979205L;

    //用户Id
    private Long userId;
    private String highestEducation;
    private String relationWithStudent;
    /**
     * Held as a String here, while SyncRemoteClassesDto.getId returns a primitive long, so
     * matching the two needs a conversion that this class does not do.
     */
    private String classesId;
    private String workAddress;
    private String workAddressDetail;

    public Long getUserId() {
        return userId;
    }

    public String getHighestEducation() {
        return highestEducation;
    }

    public String getRelationWithStudent() {
        return relationWithStudent;
    }

    public String getClassesId() {
        return classesId;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getWorkAddressDetail() {
        return workAddressDetail;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setHighestEducation(String highestEducation) {
        this.highestEducation = highestEducation;
    }

    public void setRelationWithStudent(String relationWithStudent) {
        this.relationWithStudent = relationWithStudent;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public void setWorkAddressDetail(String workAddressDetail) {
        this.workAddressDetail = workAddressDetail;
    }

    /**
     * After the identity shortcut and the type check, it asks other.canEqual(this), so a subclass
     * that narrows canEqual is not judged equal to a plain instance. Each field pair then counts
     * as equal when both are null or equals() holds, and the first mismatch returns false.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SyncPatriarchDto)) return false;
        SyncPatriarchDto other = (SyncPatriarchDto) o;
        if (!other.canEqual(this)) return false;
        Object this$userId = this.getUserId();
        Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        Object this$highestEducation = this.getHighestEducation();
        Object other$highestEducation = other.getHighestEducation();
        if (this$highestEducation == null ? other$highestEducation != null : !this$highestEducation.equals(other$highestEducation))
            return false;
        Object this$relationWithStudent = this.getRelationWithStudent();
        Object other$relationWithStudent = other.getRelationWithStudent();
        if (this$relationWithStudent == null ? other$relationWithStudent != null : !this$relationWithStudent.equals(other$relationWithStudent))
            return false;
        Object this$classesId = this.getClassesId();
        Object other$classesId = other.getClassesId();
        if (this$classesId == null ? other$classesId != null : !this$classesId.equals(other$classesId)) return false;
        Object this$workAddress = this.getWorkAddress();
        Object other$workAddress = other.getWorkAddress();
        if (this$workAddress == null ? other$workAddress != null : !this$workAddress.equals(other$workAddress))
            return false;
        Object this$workAddressDetail = this.getWorkAddressDetail();
        Object other$workAddressDetail = other.getWorkAddressDetail();
        if (this$workAddressDetail == null ? other$workAddressDetail != null : !this$workAddressDetail.equals(other$workAddressDetail))
            return false;
        return true;
    }

    /**
     * A subclass that overrides this to require its own type keeps a.equals(b) and b.equals(a) in
     * agreement.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SyncPatriarchDto;
    }

    /**
     * Starts at 1, and for each field multiplies by 59 and adds that field's hash, or 43 when the
     * field is null; with userId null the first step gives 1*59+43=102. The same six fields are
     * folded in as equals compares, so a field added to one method must go into the other too; int
     * overflow wraps silently.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        Object $highestEducation = this.getHighestEducation();
        result = result * PRIME + ($highestEducation == null ? 43 : $highestEducation.hashCode());
        Object $relationWithStudent = this.getRelationWithStudent();
        result = result * PRIME + ($relationWithStudent == null ? 43 : $relationWithStudent.hashCode());
        Object $classesId = this.getClassesId();
        result = result * PRIME + ($classesId == null ? 43 : $classesId.hashCode());
        Object $workAddress = this.getWorkAddress();
        result = result * PRIME + ($workAddress == null ? 43 : $workAddress.hashCode());
        Object $workAddressDetail = this.getWorkAddressDetail();
        result = result * PRIME + ($workAddressDetail == null ? 43 : $workAddressDetail.hashCode());
        return result;
    }

    /**
     * Null fields print as the text null, and inherited fields do not appear.
     */
    public String toString() {
        return "SyncPatriarchDto(userId=" + this.getUserId() + ", highestEducation=" + this.getHighestEducation() + ", relationWithStudent=" + this.getRelationWithStudent() + ", classesId=" + this.getClassesId() + ", workAddress=" + this.getWorkAddress() + ", workAddressDetail=" + this.getWorkAddressDetail() + ")";
    }
}
