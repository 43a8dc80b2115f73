/*
 * Extends BaseQueryDto with a list of school ids, and the fixed serialVersionUID keeps serialized
 * forms compatible.
 */
package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class PubSchoolQueryDto extends BaseQueryDto implements Serializable {

    private static final long serialVersionUID = 6768847005397423968L;

    private List<Long> schoolIds;
}
