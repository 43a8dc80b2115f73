/*
 * Pairs an account string with a school id, and Lombok @Data generates the accessors.
 */
package com.edu.pub.user.model.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class PubSchoolAdminDto implements Serializable {

    private String account;

    private Long schoolId;
}
