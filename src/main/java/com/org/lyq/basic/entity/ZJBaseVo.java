package com.org.lyq.basic.entity;

import java.io.Serializable;

/**
 * 实体类基类
 */
public class ZJBaseVo implements Serializable {
}
