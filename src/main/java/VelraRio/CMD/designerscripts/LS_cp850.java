/*
 * Lays out one screen from width, height and scale: eight buttons in two rows of four at the
 * bottom, format just above them, panel1 and niveau at the top, and three nested squares (anneau1,
 * anneau2, volume) between panel1 and format, with touch and doigt on volume. Each statement reads
 * positions set earlier, so the order is required. Intermediate numbers pass as strings through
 * BA.NumberToString and Double.parseDouble.
 */
package VelraRio.CMD.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_cp850 {

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale ) {
LayoutBuilder.setScaleRate(0.3);
// anneau1's width is captured before scaleAll and later caps anneau1's side.
String _anneau1 = BA.NumberToString(views.get("anneau1").vw.getWidth());
LayoutBuilder.scaleAll(views);
views.get("mutepanel").vw.setLeft((int) (0d*width));
views.get("tel").vw.setLeft((int) (1d*width-views.get("tel").vw.getWidth()));
views.get("bmac5").vw.setTop((int) ((1d*height-views.get("bmac5").vw.getHeight())));
views.get("bmac6").vw.setTop((int) ((1d*height-views.get("bmac6").vw.getHeight())));
views.get("bmac7").vw.setTop((int) ((1d*height-views.get("bmac7").vw.getHeight())));
views.get("bmac8").vw.setTop((int) ((1d*height-views.get("bmac8").vw.getHeight())));
// Each of bmac1 to bmac4 sits 5*scale above the bottom-row button in the same position, bmac5 to
// bmac8.
views.get("bmac1").vw.setTop((int) ((views.get("bmac5").vw.getTop()-5d*scale-views.get("bmac1").vw.getHeight())));
views.get("bmac2").vw.setTop((int) ((views.get("bmac6").vw.getTop()-5d*scale-views.get("bmac2").vw.getHeight())));
views.get("bmac3").vw.setTop((int) ((views.get("bmac7").vw.getTop()-5d*scale-views.get("bmac3").vw.getHeight())));
views.get("bmac4").vw.setTop((int) ((views.get("bmac8").vw.getTop()-5d*scale-views.get("bmac4").vw.getHeight())));
views.get("panel1").vw.setTop((int) ((0d*height)));
// niveau's bottom ends 20*scale below panel1's bottom, whatever niveau's height.
views.get("niveau").vw.setTop((int) ((views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight()+20d*scale-views.get("niveau").vw.getHeight())));
// niveau spans the space between mutepanel's right edge and tel's left edge.
views.get("niveau").vw.setWidth((int) (views.get("tel").vw.getLeft()-(views.get("mutepanel").vw.getLeft() + views.get("mutepanel").vw.getWidth())));
views.get("niveau").vw.setLeft((int) ((views.get("mutepanel").vw.getLeft() + views.get("mutepanel").vw.getWidth())));
views.get("panel1").vw.setLeft((int) ((0.5d*width-views.get("panel1").vw.getWidth()/2)));
views.get("niveau").vw.setLeft((int) ((0.5d*width-views.get("niveau").vw.getWidth()/2)));
views.get("format").vw.setLeft((int) ((0.5d*width-views.get("format").vw.getWidth()/2)));
// format's bottom edge touches bmac1's top, so format must follow the button rows.
views.get("format").vw.setTop((int) ((views.get("bmac1").vw.getTop()-views.get("format").vw.getHeight())));
// anneau1's side is the smaller of its captured width and the gap from panel1's bottom to format's
// top. Example: panel1 bottom 80, format top 500, width 450 gives min(450, 420) = 420.
_anneau1  = BA.NumberToString(Math.min(Double.parseDouble(_anneau1 ),(views.get("format").vw.getTop()-(views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight()))))	;
views.get("anneau1").vw.setHeight((int) (Double.parseDouble(_anneau1)));
views.get("anneau1").vw.setWidth((int) (Double.parseDouble(_anneau1)));
// Each inner square shrinks from the one around it: anneau2 by 8*scale, volume by a further
// 20*scale. With scale 2 and anneau1 at 420, anneau2 is 404 and volume 364.
views.get("anneau2").vw.setWidth((int) (views.get("anneau1").vw.getWidth()-8d*scale));
views.get("anneau2").vw.setHeight((int) (views.get("anneau2").vw.getWidth()));
views.get("volume").vw.setWidth((int) (views.get("anneau2").vw.getWidth()-20d*scale));
views.get("volume").vw.setHeight((int) (views.get("volume").vw.getWidth()));
views.get("touch").vw.setHeight((int) (views.get("volume").vw.getHeight()));
views.get("touch").vw.setWidth((int) (views.get("touch").vw.getHeight()));
views.get("touch").vw.setLeft((int) ((0.5d*width-views.get("touch").vw.getWidth()/2)));
views.get("volume").vw.setLeft((int) ((0.5d*width-views.get("volume").vw.getWidth()/2)));
views.get("anneau1").vw.setLeft((int) ((0.5d*width-views.get("anneau1").vw.getWidth()/2)));
views.get("anneau2").vw.setLeft((int) ((0.5d*width-views.get("anneau2").vw.getWidth()/2)));
views.get("anneau1").vw.setTop((int) ((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight())+((views.get("format").vw.getTop()-(views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight()))-views.get("anneau2").vw.getHeight())/2d));
// Each square is centred in the one around it once the outer top is known, so these must run
// outside-in: anneau2 in anneau1, then volume in anneau2.
views.get("anneau2").vw.setTop((int) ((views.get("anneau1").vw.getTop()+(views.get("anneau1").vw.getHeight()-views.get("anneau2").vw.getHeight())/2d)));
views.get("volume").vw.setTop((int) ((views.get("anneau2").vw.getTop()+(views.get("anneau2").vw.getHeight()-views.get("volume").vw.getHeight())/2d)));
views.get("touch").vw.setTop((int) ((views.get("volume").vw.getTop())));
views.get("doigt").vw.setTop((int) ((views.get("volume").vw.getTop()+(views.get("volume").vw.getHeight()-views.get("doigt").vw.getHeight())/2d)));
views.get("doigt").vw.setLeft((int) ((views.get("volume").vw.getLeft() + views.get("volume").vw.getWidth()-views.get("doigt").vw.getWidth())));
 // _diff is based on mac1's width: (tel right edge - 4 * mac1 width) / 5. Example: 400 and 80 give
 // 16, and bmac1 to bmac4 then step by their own widths plus 16.
 String _diff = BA.NumberToString(((views.get("tel").vw.getLeft() + views.get("tel").vw.getWidth())-views.get("mac1").vw.getWidth()*4d)/5d);
 views.get("bmac1").vw.setLeft((int) (Double.parseDouble(_diff)));
views.get("bmac2").vw.setLeft((int) ((views.get("bmac1").vw.getLeft() + views.get("bmac1").vw.getWidth()+Double.parseDouble(_diff))));
views.get("bmac3").vw.setLeft((int) ((views.get("bmac2").vw.getLeft() + views.get("bmac2").vw.getWidth()+Double.parseDouble(_diff))));
views.get("bmac4").vw.setLeft((int) ((views.get("bmac3").vw.getLeft() + views.get("bmac3").vw.getWidth()+Double.parseDouble(_diff))));
// bmac5 to bmac8 take the same columns as bmac1 to bmac4.
views.get("bmac5").vw.setLeft((int) (Double.parseDouble(_diff)));
views.get("bmac6").vw.setLeft((int) (views.get("bmac2").vw.getLeft()));
views.get("bmac7").vw.setLeft((int) (views.get("bmac3").vw.getLeft()));
views.get("bmac8").vw.setLeft((int) (views.get("bmac4").vw.getLeft()));
	}
}
