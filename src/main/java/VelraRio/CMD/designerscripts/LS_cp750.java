/*
 * Lays out one screen from width, height and scale: buttons pinned to the bottom edge in two rows,
 * a square anneau fitted between niveau and the upper row, and volume, touch and doigt centred
 * inside it. Each statement depends on positions set before it, so the order matters. Intermediate
 * numbers travel as strings through BA.NumberToString and Double.parseDouble.
 */
package VelraRio.CMD.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_cp750 {

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale ) {
LayoutBuilder.setScaleRate(0.3);
// Captured before scaleAll, this width is the upper bound for anneau's side.
String _anneau = BA.NumberToString(views.get("anneau").vw.getWidth());
LayoutBuilder.scaleAll(views);
views.get("mutepanel").vw.setLeft((int) (0d*width));
views.get("tel").vw.setLeft((int) (1d*width-views.get("tel").vw.getWidth()));
views.get("bana").vw.setTop((int) ((1d*height-views.get("bana").vw.getHeight())));
views.get("bns").vw.setTop((int) ((1d*height-views.get("bns").vw.getHeight())));
views.get("bmic").vw.setTop((int) ((1d*height-views.get("bmic").vw.getHeight())));
// The four bdig buttons share one row 5*scale above bana's top, so bana is placed first.
views.get("bdig1").vw.setTop((int) ((views.get("bana").vw.getTop()-5d*scale-views.get("bdig1").vw.getHeight())));
views.get("bdig2").vw.setTop((int) ((views.get("bana").vw.getTop()-5d*scale-views.get("bdig2").vw.getHeight())));
views.get("bdig3").vw.setTop((int) ((views.get("bana").vw.getTop()-5d*scale-views.get("bdig3").vw.getHeight())));
views.get("bdig4").vw.setTop((int) ((views.get("bana").vw.getTop()-5d*scale-views.get("bdig4").vw.getHeight())));
views.get("niveau").vw.setTop((int) ((0d*height)));
views.get("niveau").vw.setLeft((int) ((0.5d*width-views.get("niveau").vw.getWidth()/2)));
// Side = min(captured width, bdig1 top - 2*scale - niveau bottom). Example: niveau bottom 50,
// bdig1 top 450, scale 2, width 500 gives min(500, 396) = 396.
_anneau  = BA.NumberToString(Math.min(Double.parseDouble(_anneau ),((views.get("bdig1").vw.getTop()-2d*scale)-(views.get("niveau").vw.getTop() + views.get("niveau").vw.getHeight()))))	;
views.get("anneau").vw.setHeight((int) (Double.parseDouble(_anneau)));
views.get("anneau").vw.setWidth((int) (Double.parseDouble(_anneau)));
// With those numbers the top is 50 + (400 - 396) / 2 = 52, centring anneau in the full gap.
views.get("anneau").vw.setTop((int) ((views.get("niveau").vw.getTop() + views.get("niveau").vw.getHeight())+((views.get("bdig1").vw.getTop()-(views.get("niveau").vw.getTop() + views.get("niveau").vw.getHeight()))-views.get("anneau").vw.getHeight())/2d));
// volume is 6*scale narrower than anneau and square; touch copies its size and top.
views.get("volume").vw.setWidth((int) (views.get("anneau").vw.getWidth()-6d*scale));
views.get("volume").vw.setHeight((int) (views.get("volume").vw.getWidth()));
views.get("touch").vw.setHeight((int) (views.get("volume").vw.getHeight()));
views.get("touch").vw.setWidth((int) (views.get("touch").vw.getHeight()));
views.get("touch").vw.setLeft((int) ((0.5d*width-views.get("touch").vw.getWidth()/2)));
views.get("volume").vw.setLeft((int) ((0.5d*width-views.get("volume").vw.getWidth()/2)));
views.get("anneau").vw.setLeft((int) ((0.5d*width-views.get("anneau").vw.getWidth()/2)));
views.get("volume").vw.setTop((int) ((views.get("anneau").vw.getTop()+(views.get("anneau").vw.getHeight()-views.get("volume").vw.getHeight())/2d)));
views.get("touch").vw.setTop((int) ((views.get("volume").vw.getTop())));
// doigt is centred vertically on volume with its right edge on volume's right edge.
views.get("doigt").vw.setTop((int) ((views.get("volume").vw.getTop()+(views.get("volume").vw.getHeight()-views.get("doigt").vw.getHeight())/2d)));
views.get("doigt").vw.setLeft((int) ((views.get("volume").vw.getLeft() + views.get("volume").vw.getWidth()-views.get("doigt").vw.getWidth())));
 // Five equal gaps around four bdig1-wide buttons up to tel's right edge; e.g. (400 - 4*80) / 5 =
 // 16 gives lefts 16, 112, 208, 304.
 String _diff = BA.NumberToString(((views.get("tel").vw.getLeft() + views.get("tel").vw.getWidth())-views.get("bdig1").vw.getWidth()*4d)/5d);
 views.get("bdig1").vw.setLeft((int) (Double.parseDouble(_diff)));
views.get("bdig2").vw.setLeft((int) ((views.get("bdig1").vw.getLeft() + views.get("bdig1").vw.getWidth()+Double.parseDouble(_diff))));
views.get("bdig3").vw.setLeft((int) ((views.get("bdig2").vw.getLeft() + views.get("bdig2").vw.getWidth()+Double.parseDouble(_diff))));
views.get("bdig4").vw.setLeft((int) ((views.get("bdig3").vw.getLeft() + views.get("bdig3").vw.getWidth()+Double.parseDouble(_diff))));
// The bottom row has three buttons: bana in the first column, bns and bmic under bdig2 and bdig3.
views.get("bana").vw.setLeft((int) (Double.parseDouble(_diff)));
views.get("bns").vw.setLeft((int) (views.get("bdig2").vw.getLeft()));
views.get("bmic").vw.setLeft((int) (views.get("bdig3").vw.getLeft()));
	}
}
