/*
 * Only scales every view in the layout at rate 0.3, with no placement of individual views
 * afterwards.
 */
package VelraRio.CMD.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_searchtemplate {

	public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {

        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    }

}
