/*
 * Lays out one screen from the given width, height and scale: a grid of buttons pinned to the
 * bottom edge, a square anneau fitted between niveau and the upper button row, and volume, touch
 * and doigt placed inside it. Each step reads positions set by earlier steps, so statement order
 * carries the layout. Numbers pass between steps as strings made by BA.NumberToString and read
 * back with Double.parseDouble.
 */
package VelraRio.CMD.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_cp650 {

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale ) {
LayoutBuilder.setScaleRate(0.3);
// anneau's width is read before scaleAll runs, and that value later caps anneau's size.
String _anneau = BA.NumberToString(views.get("anneau").vw.getWidth());
LayoutBuilder.scaleAll(views);
views.get("mutepanel").vw.setLeft((int) (0d*width));
views.get("tel").vw.setLeft((int) (1d*width-views.get("tel").vw.getWidth()));
views.get("b11").vw.setTop((int) ((1d*height-views.get("b11").vw.getHeight())));
views.get("bu1").vw.setTop((int) ((1d*height-views.get("bu1").vw.getHeight())));
views.get("bu2").vw.setTop((int) ((1d*height-views.get("bu2").vw.getHeight())));
views.get("bns").vw.setTop((int) ((1d*height-views.get("bns").vw.getHeight())));
// The upper row sits 5*scale above b11's top, so b11 must be placed before this row.
views.get("b01").vw.setTop((int) ((views.get("b11").vw.getTop()-5d*scale-views.get("b01").vw.getHeight())));
views.get("b04").vw.setTop((int) ((views.get("b11").vw.getTop()-5d*scale-views.get("b04").vw.getHeight())));
views.get("b05").vw.setTop((int) ((views.get("b11").vw.getTop()-5d*scale-views.get("b05").vw.getHeight())));
views.get("b10").vw.setTop((int) ((views.get("b11").vw.getTop()-5d*scale-views.get("b10").vw.getHeight())));
views.get("panel1").vw.setTop((int) ((0d*height)));
views.get("niveau").vw.setTop((int) ((0d*height)));
// anneau's side is the smaller of its captured width and the space from niveau's bottom to 2*scale
// above b01's top. Example: niveau bottom 60, b01 top 460, scale 1 and captured width 500 give
// min(500, 398) = 398.
_anneau  = BA.NumberToString(Math.min(Double.parseDouble(_anneau ),((views.get("b01").vw.getTop()-2d*scale)-(views.get("niveau").vw.getTop() + views.get("niveau").vw.getHeight()))))	;
views.get("anneau").vw.setHeight((int) (Double.parseDouble(_anneau)));
views.get("anneau").vw.setWidth((int) (Double.parseDouble(_anneau)));
// Centres anneau in the full gap from niveau's bottom to b01's top: with the numbers above, top =
// 60 + (400 - 398) / 2 = 61.
views.get("anneau").vw.setTop((int) ((views.get("niveau").vw.getTop() + views.get("niveau").vw.getHeight())+((views.get("b01").vw.getTop()-(views.get("niveau").vw.getTop() + views.get("niveau").vw.getHeight()))-views.get("anneau").vw.getHeight())/2d));
// volume's width has to be set before the panel1 check below, which copies it.
views.get("volume").vw.setWidth((int) (views.get("anneau").vw.getWidth()-4d*scale));
views.get("volume").vw.setHeight((int) (views.get("volume").vw.getWidth()));
if (views.get("panel1").vw.getWidth() > views.get("anneau").vw.getWidth()) {
	views.get("panel1").vw.setWidth((int) (views.get("volume").vw.getWidth()));
};
views.get("panel1").vw.setTop((int) ((0d*height)));
// volume is re-centred in the ring further down, so panel1 ends at the ring's middle, which is
// the final volume middle.
views.get("panel1").vw.setHeight((int) ((views.get("anneau").vw.getTop()+views.get("anneau").vw.getHeight()/2d-(0d*height))));
views.get("panel1").vw.setLeft((int) ((0.5d*width-views.get("panel1").vw.getWidth()/2)));
views.get("niveau").vw.setLeft((int) ((0.5d*width-views.get("niveau").vw.getWidth()/2)));
views.get("touch").vw.setHeight((int) (views.get("volume").vw.getHeight()));
views.get("touch").vw.setWidth((int) (views.get("touch").vw.getHeight()));
views.get("volume").vw.setLeft((int) ((0.5d*width-views.get("volume").vw.getWidth()/2)));
views.get("touch").vw.setLeft((int) ((0.5d*width-views.get("touch").vw.getWidth()/2)));
views.get("anneau").vw.setLeft((int) ((0.5d*width-views.get("anneau").vw.getWidth()/2)));
// This runs after anneau's final size and left are set, so volume ends up centred in anneau on
// both axes.
views.get("volume").vw.setTop((int) ((views.get("anneau").vw.getTop()+(views.get("anneau").vw.getHeight()-views.get("volume").vw.getHeight())/2d)));
views.get("touch").vw.setTop((int) ((views.get("volume").vw.getTop())));
views.get("doigt").vw.setTop((int) ((views.get("volume").vw.getTop()+(views.get("volume").vw.getHeight()-views.get("doigt").vw.getHeight())/2d)));
views.get("doigt").vw.setLeft((int) ((views.get("volume").vw.getLeft() + views.get("volume").vw.getWidth()-views.get("doigt").vw.getWidth())));
 // _diff divides what remains of tel's right edge after four b01 widths into five gaps. Example:
 // tel ending at 400 with 80-wide buttons gives (400 - 320) / 5 = 16, so the lefts are 16, 112,
 // 208 and 304.
 String _diff = BA.NumberToString(((views.get("tel").vw.getLeft() + views.get("tel").vw.getWidth())-views.get("b01").vw.getWidth()*4d)/5d);
 views.get("b01").vw.setLeft((int) (Double.parseDouble(_diff)));
views.get("b04").vw.setLeft((int) ((views.get("b01").vw.getLeft() + views.get("b01").vw.getWidth()+Double.parseDouble(_diff))));
views.get("b05").vw.setLeft((int) ((views.get("b04").vw.getLeft() + views.get("b04").vw.getWidth()+Double.parseDouble(_diff))));
views.get("b10").vw.setLeft((int) ((views.get("b05").vw.getLeft() + views.get("b05").vw.getWidth()+Double.parseDouble(_diff))));
// The bottom row reuses the upper row's columns: b11 under b01, and bu1, bu2 and bns under b04,
// b05 and b10.
views.get("b11").vw.setLeft((int) (Double.parseDouble(_diff)));
views.get("bu1").vw.setLeft((int) (views.get("b04").vw.getLeft()));
views.get("bu2").vw.setLeft((int) (views.get("b05").vw.getLeft()));
views.get("bns").vw.setLeft((int) (views.get("b10").vw.getLeft()));
	}
}
