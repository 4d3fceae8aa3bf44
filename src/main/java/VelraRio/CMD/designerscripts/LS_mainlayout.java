/*
 * Places the main screen's views after scaling them all at rate 0.3. wifiip and apropos form a top
 * bar at the left and right edges. btnadd, btndelete, btnmodif and go share a row just below
 * wifiip, with the pnledit panel under btnadd and scvlist filling the rest. Each row's top is read
 * from the view above it, so these lines must keep this order.
 */
package VelraRio.CMD.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mainlayout {

	public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {

        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("wifiip").vw.setTop((int) (0*scale+0.0*height));
        views.get("wifiip").vw.setLeft((int) (0*scale+0.0*width));
        views.get("apropos").vw.setTop((int) (0*scale+0.0*height));
        views.get("apropos").vw.setLeft((int) (1.0*width-views.get("apropos").vw.getWidth()));
        views.get("btnadd").vw.setLeft((int) (0*scale+0.0*width));
        views.get("btnadd").vw.setTop((int) (views.get("wifiip").vw.getTop()+views.get("wifiip").vw.getHeight()));
        // btndelete and btnmodif get only a top here and keep their scaled left positions.
        views.get("btndelete").vw.setTop((int) (views.get("wifiip").vw.getTop()+views.get("wifiip").vw.getHeight()));
        views.get("btnmodif").vw.setTop((int) (views.get("wifiip").vw.getTop()+views.get("wifiip").vw.getHeight()));
        views.get("pnledit").vw.setTop((int) (views.get("btnadd").vw.getTop()+views.get("btnadd").vw.getHeight()));
        // salle, b4xcombobox1 and ipadress are pinned to top 0, with salle at the left edge and
        // ipadress at the right.
        views.get("salle").vw.setTop((int) (0*scale+0.0*height));
        views.get("b4xcombobox1").vw.setTop((int) (0*scale+0.0*height));
        views.get("ipadress").vw.setTop((int) (0*scale+0.0*height));
        views.get("go").vw.setTop((int) (views.get("wifiip").vw.getTop()+views.get("wifiip").vw.getHeight()));
        views.get("go").vw.setLeft((int) (1.0*width-views.get("go").vw.getWidth()));
        views.get("pnledit").vw.setWidth((int) (1.0*width));
        views.get("salle").vw.setLeft((int) (0*scale+0.0*width));
        views.get("ipadress").vw.setLeft((int) (1.0*width-views.get("ipadress").vw.getWidth()));
        views.get("scvlist").vw.setTop((int) (views.get("pnledit").vw.getTop()+views.get("pnledit").vw.getHeight()));
        // scvlist takes all the height below pnledit: with height 1280 and pnledit ending at 300
        // it gets 980.
        views.get("scvlist").vw.setHeight((int) (1.0*height-(views.get("pnledit").vw.getTop()+views.get("pnledit").vw.getHeight())));
        views.get("scvlist").vw.setWidth((int) (1.0*width));
    }

}
