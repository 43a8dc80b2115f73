/*
 * Carries school lookup criteria beside the inherited base fields: an organisation id, a list of
 * school ids and a list of district ids.
 */
package com.edu.pub.home.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class EduSchoolQueryDto extends EduBaseQueryDto implements Serializable {
    private static final long serialVersionUID = -2388301306538689249L;

    /**
     * 如果登陆用户等级为组织,则根据此id查询
     */
    private Long orgId;

    /**
     * 单位id
     */
    private List<Long> ids;

    /**
     * 行政区域id
     */
    private List<Long> districtIds;

}
