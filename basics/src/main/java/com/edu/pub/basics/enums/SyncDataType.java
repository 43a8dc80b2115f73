package com.edu.pub.basics.enums;

/**
 * @类名 SyncDataType
 * @描述 数据同步类型枚举类
 **/
public enum SyncDataType
{
  /**
   * 学校同步
   */
  学校同步("学校同步"),

  /**
   * 班级同步
   */
  班级同步("班级同步"),

  /**
   * 教师同步
   */
  教师同步("教师同步"),

  /**
   * 学生同步
   */
  学生同步("学生同步"),

  /**
   * 家长同步
   */
  家长同步("家长同步");


  private String value;

  public String getValue()
  {
    return this.value;
  }

  SyncDataType(String name)
  {
    this.value = name;
  }
}
