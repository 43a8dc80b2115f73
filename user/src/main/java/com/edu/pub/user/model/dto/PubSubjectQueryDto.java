/*
 * Extends BaseQueryDto with a duration id and a stage id for subject queries, and pins
 * serialVersionUID so serialized forms stay compatible.
 */
package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

import java.io.Serializable;

@Data
public class PubSubjectQueryDto extends BaseQueryDto implements Serializable {

    private static final long serialVersionUID = 2470714498850068560L;

    private Long durationId;

    private Long stageId;
}
