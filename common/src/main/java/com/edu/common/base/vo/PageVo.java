/*
 * Holds one page of results: the rows in list, and total, the count across all pages, so total can
 * exceed list.size().
 */
package com.edu.common.base.vo;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果：当前页数据与总数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageVo<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> list;

    private Integer total;
}
