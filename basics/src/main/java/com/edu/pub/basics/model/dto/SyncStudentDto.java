/*
 * Carries a student record for synchronisation, adding school, class, grade and enrolment fields
 * to SyncUserAccountDto. Every field is a wrapper or a String and is stored exactly as given; no
 * setter parses, trims or checks anything. equals and hashCode walk the same eighteen fields in
 * the same order (schoolId, gradeId, then the strings), and toString prints that set in
 * declaration order. None of the three reads inherited fields. An instance never equals a
 * SyncPatriarchDto, because neither type is an instance of the other.
 */
package com.edu.pub.basics.model.dto;

import java.io.Serializable;

/**
 * 学生信息
 */
public class SyncStudentDto extends SyncUserAccountDto implements Serializable {
    /**
     * Java serialization refuses a stream whose identifier differs from this one, so changing it
     * makes earlier serialized students unreadable.
     */
    private static final long serialVersionUID = -2672508898372750948L;
    /**
     * A boxed Long, so an absent school stays null, and two nulls compare equal.
     */
    private Long schoolId;
    /**
     * A String, the same type as SyncPatriarchDto.classesId, so the two compare directly;
     * SyncRemoteClassesDto.getId returns a long and would need converting first.
     */
    private String classesId;
    private String schoolYears;
    private String stages;
    /**
     * Kept as text; any ordering or arithmetic needs the caller to parse it, since nothing here
     * does.
     */
    private String graduateYear;
    private String nationCode;
    private String medicalHistory;
    /**
     * Stored as a String rather than a boolean, so equals compares the exact text, and values that
     * differ only in case or spacing count as different.
     */
    private String inSchool;
    private String stuType;
    private String floatingStatus;
    private String studyWay;
    /**
     * Also plain text, with no numeric handling in this class.
     */
    private String entranceScores;
    private String speciality;
    /**
     * Like inSchool, compared as exact, case-sensitive text.
     */
    private String singleHome;

    /**
     * Declared apart from the other fields, but equals and hashCode handle it second, right after
     * schoolId, while toString prints it after singleHome.
     */
    private Integer gradeId;
    private String gradeName;
    private String classInfoName;
    private String relationType;


    public Long getSchoolId() {
        return schoolId;
    }

    public String getClassesId() {
        return classesId;
    }

    public String getSchoolYears() {
        return schoolYears;
    }

    public String getStages() {
        return stages;
    }

    public String getGraduateYear() {
        return graduateYear;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public String getInSchool() {
        return inSchool;
    }

    public String getStuType() {
        return stuType;
    }

    public String getFloatingStatus() {
        return floatingStatus;
    }

    public String getStudyWay() {
        return studyWay;
    }

    public String getEntranceScores() {
        return entranceScores;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getSingleHome() {
        return singleHome;
    }

    public Integer getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassInfoName() {
        return classInfoName;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setSchoolYears(String schoolYears) {
        this.schoolYears = schoolYears;
    }

    public void setStages(String stages) {
        this.stages = stages;
    }

    public void setGraduateYear(String graduateYear) {
        this.graduateYear = graduateYear;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public void setInSchool(String inSchool) {
        this.inSchool = inSchool;
    }

    public void setStuType(String stuType) {
        this.stuType = stuType;
    }

    public void setFloatingStatus(String floatingStatus) {
        this.floatingStatus = floatingStatus;
    }

    public void setStudyWay(String studyWay) {
        this.studyWay = studyWay;
    }

    public void setEntranceScores(String entranceScores) {
        this.entranceScores = entranceScores;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setSingleHome(String singleHome) {
        this.singleHome = singleHome;
    }

    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setClassInfoName(String classInfoName) {
        this.classInfoName = classInfoName;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    /**
     * Identity shortcut, type check, then other.canEqual(this) so a narrower subclass can refuse a
     * match. The eighteen fields then follow the order noted on the class, each pair equal when
     * both are null or equals() holds. The first mismatch returns false, so the cheap id checks
     * run before the long run of strings.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SyncStudentDto)) return false;
        SyncStudentDto other = (SyncStudentDto) o;
        if (!other.canEqual(this)) return false;
        Object this$schoolId = this.getSchoolId();
        Object other$schoolId = other.getSchoolId();
        if (this$schoolId == null ? other$schoolId != null : !this$schoolId.equals(other$schoolId)) return false;
        Object this$gradeId = this.getGradeId();
        Object other$gradeId = other.getGradeId();
        // equals, not ==, is needed for boxed Integers, because == only matches reliably for small
        // cached values between -128 and 127.
        if (this$gradeId == null ? other$gradeId != null : !this$gradeId.equals(other$gradeId)) return false;
        Object this$classesId = this.getClassesId();
        Object other$classesId = other.getClassesId();
        if (this$classesId == null ? other$classesId != null : !this$classesId.equals(other$classesId)) return false;
        Object this$schoolYears = this.getSchoolYears();
        Object other$schoolYears = other.getSchoolYears();
        if (this$schoolYears == null ? other$schoolYears != null : !this$schoolYears.equals(other$schoolYears))
            return false;
        Object this$stages = this.getStages();
        Object other$stages = other.getStages();
        if (this$stages == null ? other$stages != null : !this$stages.equals(other$stages)) return false;
        Object this$graduateYear = this.getGraduateYear();
        Object other$graduateYear = other.getGraduateYear();
        if (this$graduateYear == null ? other$graduateYear != null : !this$graduateYear.equals(other$graduateYear))
            return false;
        Object this$nationCode = this.getNationCode();
        Object other$nationCode = other.getNationCode();
        if (this$nationCode == null ? other$nationCode != null : !this$nationCode.equals(other$nationCode))
            return false;
        Object this$medicalHistory = this.getMedicalHistory();
        Object other$medicalHistory = other.getMedicalHistory();
        if (this$medicalHistory == null ? other$medicalHistory != null : !this$medicalHistory.equals(other$medicalHistory))
            return false;
        Object this$inSchool = this.getInSchool();
        Object other$inSchool = other.getInSchool();
        if (this$inSchool == null ? other$inSchool != null : !this$inSchool.equals(other$inSchool)) return false;
        Object this$stuType = this.getStuType();
        Object other$stuType = other.getStuType();
        if (this$stuType == null ? other$stuType != null : !this$stuType.equals(other$stuType)) return false;
        Object this$floatingStatus = this.getFloatingStatus();
        Object other$floatingStatus = other.getFloatingStatus();
        if (this$floatingStatus == null ? other$floatingStatus != null : !this$floatingStatus.equals(other$floatingStatus))
            return false;
        Object this$studyWay = this.getStudyWay();
        Object other$studyWay = other.getStudyWay();
        if (this$studyWay == null ? other$studyWay != null : !this$studyWay.equals(other$studyWay)) return false;
        Object this$entranceScores = this.getEntranceScores();
        Object other$entranceScores = other.getEntranceScores();
        if (this$entranceScores == null ? other$entranceScores != null : !this$entranceScores.equals(other$entranceScores))
            return false;
        Object this$speciality = this.getSpeciality();
        Object other$speciality = other.getSpeciality();
        if (this$speciality == null ? other$speciality != null : !this$speciality.equals(other$speciality))
            return false;
        Object this$singleHome = this.getSingleHome();
        Object other$singleHome = other.getSingleHome();
        if (this$singleHome == null ? other$singleHome != null : !this$singleHome.equals(other$singleHome))
            return false;
        Object this$gradeName = this.getGradeName();
        Object other$gradeName = other.getGradeName();
        if (this$gradeName == null ? other$gradeName != null : !this$gradeName.equals(other$gradeName)) return false;
        Object this$classInfoName = this.getClassInfoName();
        Object other$classInfoName = other.getClassInfoName();
        if (this$classInfoName == null ? other$classInfoName != null : !this$classInfoName.equals(other$classInfoName))
            return false;
        Object this$relationType = this.getRelationType();
        Object other$relationType = other.getRelationType();
        if (this$relationType == null ? other$relationType != null : !this$relationType.equals(other$relationType))
            return false;
        // Reached only when all eighteen pairs matched.
        return true;
    }

    /**
     * A subclass that overrides this to require its own type keeps equality symmetric with plain
     * SyncStudentDto instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SyncStudentDto;
    }

    /**
     * Starts at 1 and, per field, multiplies by 59 and adds the field's hash, or 43 for null. With
     * schoolId=1L, Long.hashCode gives 1, so result is 1*59+1=60; a null gradeId then gives
     * 60*59+43=3583.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $schoolId = this.getSchoolId();
        result = result * PRIME + ($schoolId == null ? 43 : $schoolId.hashCode());
        Object $gradeId = this.getGradeId();
        // The order of terms matters to the value, so reordering or adding a field changes every
        // hash; whatever is added here must also be compared in equals.
        result = result * PRIME + ($gradeId == null ? 43 : $gradeId.hashCode());
        Object $classesId = this.getClassesId();
        result = result * PRIME + ($classesId == null ? 43 : $classesId.hashCode());
        Object $schoolYears = this.getSchoolYears();
        result = result * PRIME + ($schoolYears == null ? 43 : $schoolYears.hashCode());
        Object $stages = this.getStages();
        result = result * PRIME + ($stages == null ? 43 : $stages.hashCode());
        Object $graduateYear = this.getGraduateYear();
        result = result * PRIME + ($graduateYear == null ? 43 : $graduateYear.hashCode());
        Object $nationCode = this.getNationCode();
        result = result * PRIME + ($nationCode == null ? 43 : $nationCode.hashCode());
        Object $medicalHistory = this.getMedicalHistory();
        result = result * PRIME + ($medicalHistory == null ? 43 : $medicalHistory.hashCode());
        Object $inSchool = this.getInSchool();
        result = result * PRIME + ($inSchool == null ? 43 : $inSchool.hashCode());
        Object $stuType = this.getStuType();
        result = result * PRIME + ($stuType == null ? 43 : $stuType.hashCode());
        Object $floatingStatus = this.getFloatingStatus();
        result = result * PRIME + ($floatingStatus == null ? 43 : $floatingStatus.hashCode());
        Object $studyWay = this.getStudyWay();
        result = result * PRIME + ($studyWay == null ? 43 : $studyWay.hashCode());
        Object $entranceScores = this.getEntranceScores();
        result = result * PRIME + ($entranceScores == null ? 43 : $entranceScores.hashCode());
        Object $speciality = this.getSpeciality();
        result = result * PRIME + ($speciality == null ? 43 : $speciality.hashCode());
        Object $singleHome = this.getSingleHome();
        result = result * PRIME + ($singleHome == null ? 43 : $singleHome.hashCode());
        Object $gradeName = this.getGradeName();
        result = result * PRIME + ($gradeName == null ? 43 : $gradeName.hashCode());
        Object $classInfoName = this.getClassInfoName();
        result = result * PRIME + ($classInfoName == null ? 43 : $classInfoName.hashCode());
        Object $relationType = this.getRelationType();
        result = result * PRIME + ($relationType == null ? 43 : $relationType.hashCode());
        // int overflow across eighteen steps wraps silently; equal instances still hash alike,
        // while unequal ones may collide.
        return result;
    }

    /**
     * Prints every own field in declaration order, with null fields shown as the text null;
     * inherited fields are left out.
     */
    public String toString() {
        return "SyncStudentDto(schoolId=" + this.getSchoolId() + ", classesId=" + this.getClassesId() + ", schoolYears=" + this.getSchoolYears() + ", stages=" + this.getStages() + ", graduateYear=" + this.getGraduateYear() + ", nationCode=" + this.getNationCode() + ", medicalHistory=" + this.getMedicalHistory() + ", inSchool=" + this.getInSchool() + ", stuType=" + this.getStuType() + ", floatingStatus=" + this.getFloatingStatus() + ", studyWay=" + this.getStudyWay() + ", entranceScores=" + this.getEntranceScores() + ", speciality=" + this.getSpeciality() + ", singleHome=" + this.getSingleHome() + ", gradeId=" + this.getGradeId() + ", gradeName=" + this.getGradeName() + ", classInfoName=" + this.getClassInfoName() + ", relationType=" + this.getRelationType() + ")";
    }
}
