package com.edu.pub.user.exception;

import com.edu.common.base.exception.CommonError;

/**
 * <pre>
 *  异常枚举
 * </pre>
 */
public enum UserErrorCodeEnum  implements CommonError {

    /**
     * 业务错误 100000~
     */


    //学校
    SCHOOL_ID_NOT_NULL(100001,"学校id不能为空"),

    //获取二维码信息失败
    GET_USER_OR_CODE_ERROR(100002,"获取二维码信息失败"),

    //系统管理员登录
    SYSTEM_ADMIN_LOGIN_USER_NOT_EXIST_ERROR(101000,"登录账号不存在"),
    SYSTEM_ADMIN_LOGIN_ACCOUNT_PASSWORD_ERROR(101001,"登录账号/密码错误"),
    SYSTEM_ADMIN_LOGIN_WITHOUT_AUTH_ERROR(101002,"未分配对应权限组"),



    //系统用户登录
    SYSTEM_USER_LOGIN_USER_NOT_EXIST_ERROR(101003,"登录账号不存在"),
    /**
     * These messages repeat the admin login texts above. Only the code tells a user login failure
     * apart from an admin login failure, so callers must compare codes, not messages.
     */
    SYSTEM_USER_LOGIN_ACCOUNT_PASSWORD_ERROR(101004,"登录账号/密码错误"),
    SYSTEM_USER_LOGIN_OR_CODE_ERROR(101005,"二维码登录失败"),







    //教职工保存错误码
    TEACHER_SAVE_FAILED(200001,"教职工保存失败"),
    //教职工修改错误码
    TEACHER_UPDATE_FAILED(200002,"教职工修改失败"),
    //教职工删除错误码
    TEACHER_DELETE_FAILED(200003,"教职工删除失败"),

    //学生保存错误码
    STUDENT_SAVE_FAILED(200080,"学生保存失败"),
    //学生修改错误码
    STUDENT_UPDATE_FAILED(200081,"学生修改失败"),
    //学生删除错误码
    STUDENT_DELETE_FAILED(200082,"学生删除失败"),

    //家长保存错误码
    PATRIARCH_SAVE_FAILED(200120,"家长保存失败"),
    //家长修改错误码
    PATRIARCH_UPDATE_FAILED(200121,"家长修改失败"),
    //家长删除错误码
    PATRIARCH_DELETE_FAILED(200122,"家长删除失败"),


    //其他人员保存错误码
    EMPLOY_SAVE_FAILED(200200,"其他人员保存失败"),
    //其他人员修改错误码
    EMPLOY_UPDATE_FAILED(200201,"其他人员修改失败"),
    //其他人员删除错误码
    EMPLOY_DELETE_FAILED(200202,"其他人员删除失败"),



    //行政人员保存错误码
    OFFICIALS_SAVE_FAILED(200203,"行政人员保存失败"),
    //行政人员修改错误码
    OFFICIALS_UPDATE_FAILED(200204,"行政人员修改失败"),
    //行政人员删除错误码
    OFFICIALS_DELETE_FAILED(200205,"行政人员删除失败"),


    //行政人员保存错误码
    SYSTEM_ADMIN_SAVE_FAILED(200206,"行政人员保存失败"),
    //行政人员修改错误码
    SYSTEM_ADMIN_UPDATE_FAILED(200207,"行政人员修改失败"),
    //行政人员删除错误码
    SYSTEM_ADMIN_DELETE_FAILED(200208,"行政人员删除失败"),


    //运营人员保存错误码
    OPERATION_SAVE_FAILED(200209,"运营人员保存失败"),
    //运营人员修改错误码
    OPERATION_UPDATE_FAILED(200210,"运营人员修改失败"),
    //运营人员删除错误码
    OPERATION_DELETE_FAILED(200211,"运营人员删除失败"),











    //账号保存错误码
    ACCOUNT_SAVE_FAILED(200260,"账号保存失败"),
    //账号编辑错误码
    ACCOUNT_EDIT_FAILED(200268,"账号编辑失败"),
    //账号修改错误码
    ACCOUNT_UPDATE_FAILED(200261,"账号修改失败"),
    //账号删除错误码
    ACCOUNT_DELETE_FAILED(200262,"账号删除失败"),
    //账号锁定错误码
    ACCOUNT_LOCK_FAILED(200263,"账号锁定失败"),
    //账号解锁错误码
    ACCOUNT_UNLOCK_FAILED(200264,"账号解锁失败"),
    //账号启用错误码
    ACCOUNT_ENABLE_FAILED(200265,"账号启用失败"),
    //账号禁用错误码
    ACCOUNT_DISABLE_FAILED(200266,"账号禁用失败"),
    //账号重置密码错误码
    ACCOUNT_RESET_PWD_FAILED(200267,"账号重置密码失败"),



    /**
     * 设置学校管理员成功
     */
    SET_SCHOOL_ADMIN_FAILED(200004,"设置成功"),
    /**
     * 模板下载异常
     */
    TEMPLATE_UPLOAD_ERROR(200320,"模板下载异常"),
    /**
     * 导入人员,模板账号已存在
     */
    USER_IMPORT_ACCOUNT_EXIST_ERROR(200321,"账号已存在"),

    /**
     * 导入人员,模板账号不能为空
     */
    USER_IMPORT_ACCOUNT_NOT_NULL_ERROR(200322,"账号不能为空"),

    /**
     * 导入人员,邮箱已存在
     */
    USER_IMPORT_EMAIL_EXIST_ERROR(200323,"邮箱已存在"),
    /**
     * 导入人员,手机号已存在
     */
    USER_IMPORT_PHONE_EXIST_ERROR(200324,"手机号已存在"),
    /**
     * 导入人员,身份证号已存在
     */
    USER_IMPORT_ID_CARD_EXIST_ERROR(200325,"证件号已存在"),
    /**
     * 导入人员,别名已存在
     */
    USER_IMPORT_ALIAS_EXIST_ERROR(200326,"别名已存在"),
    /**
     * 导入人员,别名不能为空
     */
    USER_IMPORT_ALIAS_NOT_NULL_ERROR(200329,"别名不能为空"),
    /**
     * 导入人员,工号已存在
     */
    USER_IMPORT_STAFF_CODE_EXIST_ERROR(200327,"教工号已存在"),
    /**
     * 导入人员,学号已存在
     */
    USER_IMPORT_NATION_CODE_EXIST_ERROR(200328,"学号已存在"),

    /**
     * 业务错误 300000~
     */
    TEACHER_SUBJECT_NOT_NULL(300001,"授课教师不能为空"),
    TEACHER_SUBJECT_NOT_EXISTED(300002,"授课教师不存在"),
    SUBJECT_IDS_NOT_NULL(300003,"选择的科目不能为空"),
    SUBJECT_NOT_EXISTED(300004,"选择的科目不存在")
    ;
    // 成员变量
    private int code;
    private final String msg;
    // 构造方法
    UserErrorCodeEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String getMsg() {
        return this.msg;
    }

    @Override
    public Integer getCode() {
        // The int field is boxed here, so the returned Integer is never null.
        return this.code;
    }

    /**
     * Each enum constant is a single shared instance, so it keeps its own message: this returns a
     * new error with the same code and the given message.
     */
    public CommonError setMsg(String msg) {
        return CommonError.of(code, msg);
    }
}
