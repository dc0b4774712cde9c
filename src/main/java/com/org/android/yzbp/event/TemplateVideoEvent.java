/*
 * Carries one TemplateVo in public field TV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.TemplateVo;

public class TemplateVideoEvent {

  public TemplateVo TV;

  public TemplateVideoEvent(TemplateVo TV) {
    this.TV = TV;
  }

}
