// Stand-in for Borland JBCL's VerticalFlowLayout, which no package registry serves.
// It stacks a container's visible components top to bottom at their preferred heights, each as
// wide as the container less the horizontal gap on both sides, with the vertical gap between them.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {

  private int hgap = 5;
  private int vgap = 5;

  public void setHgap(int hgap) {
    this.hgap = hgap;
  }

  public void setVgap(int vgap) {
    this.vgap = vgap;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }

  private Dimension layoutSize(Container parent, boolean preferred) {
    Insets insets = parent.getInsets();
    int width = 0;
    int height = vgap;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        width = Math.max(width, d.width);
        height += d.height + vgap;
      }
    }
    return new Dimension(width + 2 * hgap + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int width = parent.getWidth() - insets.left - insets.right - 2 * hgap;
    int y = insets.top + vgap;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        int height = c.getPreferredSize().height;
        c.setBounds(insets.left + hgap, y, width, height);
        y += height + vgap;
      }
    }
  }
}
