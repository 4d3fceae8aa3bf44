/*
 * Positions the views after LayoutBuilder scales them all at rate 0.3, with imageview1 stretched
 * over the whole screen. Two rows of four mac buttons sit at the bottom, with format just above
 * them and niveau at the top. A square anneau ring, holding volume, touch and doigt, is centred in
 * the gap between niveau and format. Each step reads coordinates set by earlier steps, so the
 * order is fixed: lower row, upper row, format, ring size, then centring.
 */
package VelraRio.CMD.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_trinnov {

	public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {

        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        // Read before scaleAll, so the ring's cap below is the width before scaling; it is kept as
        // a string and parsed back where used.
        String _anneaudim = BA.NumberToString(views.get("anneau").vw.getWidth());
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("imageview1").vw.setHeight((int) (1.0*height));
        views.get("imageview1").vw.setWidth((int) (1.0*width));
        views.get("mute").vw.setLeft((int) (0*scale+0.0*width));
        // connecting's right edge later sets the span of the button rows.
        views.get("connecting").vw.setLeft((int) (1.0*width-views.get("connecting").vw.getWidth()));
        // The lower row sits flush with the bottom; each upper button is then placed 5*scale above
        // the lower button in its column.
        views.get("mac5").vw.setTop((int) (1.0*height-views.get("mac5").vw.getHeight()));
        views.get("mac6").vw.setTop((int) (1.0*height-views.get("mac6").vw.getHeight()));
        views.get("mac7").vw.setTop((int) (1.0*height-views.get("mac7").vw.getHeight()));
        views.get("mac8").vw.setTop((int) (1.0*height-views.get("mac8").vw.getHeight()));
        views.get("mac1").vw.setTop((int) (views.get("mac5").vw.getTop()-5.0*scale-views.get("mac1").vw.getHeight()));
        views.get("mac2").vw.setTop((int) (views.get("mac6").vw.getTop()-5.0*scale-views.get("mac2").vw.getHeight()));
        views.get("mac3").vw.setTop((int) (views.get("mac7").vw.getTop()-5.0*scale-views.get("mac3").vw.getHeight()));
        views.get("mac4").vw.setTop((int) (views.get("mac8").vw.getTop()-5.0*scale-views.get("mac4").vw.getHeight()));
        views.get("niveau").vw.setTop((int) (0*scale+0.0*height));
        views.get("niveau").vw.setLeft((int) (0.5*width-views.get("niveau").vw.getWidth()/2));
        views.get("format").vw.setLeft((int) (0.5*width-views.get("format").vw.getWidth()/2));
        // format rests directly on the upper row, so mac1 must already be placed.
        views.get("format").vw.setTop(views.get("mac1").vw.getTop()-views.get("format").vw.getHeight());
        // The ring keeps its designed size unless the space between niveau and format is smaller
        views.get("anneau").vw.setWidth((int) (Math.min(Double.parseDouble(_anneaudim),views.get("format").vw.getTop()+10.0*scale-(views.get("niveau").vw.getTop()+views.get("niveau").vw.getHeight()))));
        // With scale 1, niveau ending at 100, format at 500 and a designed width of 450: min(450,
        // 410) = 410, and the height copies it to keep the ring square.
        views.get("anneau").vw.setHeight((int) (views.get("anneau").vw.getWidth()));
        // volume is 8*scale narrower, leaving a 4*scale margin per side once centred; touch takes
        // the same square size.
        views.get("volume").vw.setWidth((int) (views.get("anneau").vw.getWidth()-8.0*scale));
        views.get("volume").vw.setHeight((int) (views.get("volume").vw.getWidth()));
        views.get("touch").vw.setHeight((int) (views.get("volume").vw.getHeight()));
        views.get("touch").vw.setWidth((int) (views.get("touch").vw.getHeight()));
        views.get("touch").vw.setLeft((int) (0.5*width-views.get("touch").vw.getWidth()/2));
        views.get("volume").vw.setLeft((int) (0.5*width-views.get("volume").vw.getWidth()/2));
        views.get("anneau").vw.setLeft((int) (0.5*width-views.get("anneau").vw.getWidth()/2));
        // With the 410 ring in the 400 gap, top = 100 + (400 - 410)/2 = 95, so it overlaps each
        // neighbour by 5*scale.
        views.get("anneau").vw.setTop((int) (views.get("niveau").vw.getTop()+views.get("niveau").vw.getHeight()+((views.get("format").vw.getTop()-(views.get("niveau").vw.getTop()+views.get("niveau").vw.getHeight())-views.get("anneau").vw.getHeight())/(double)2)));
        views.get("volume").vw.setTop((int) (views.get("anneau").vw.getTop()+((views.get("anneau").vw.getHeight()-views.get("volume").vw.getHeight())/(double)2)));
        views.get("touch").vw.setTop((int) (views.get("volume").vw.getTop()));
        views.get("doigt").vw.setTop((int) (views.get("volume").vw.getTop()+((views.get("volume").vw.getHeight()-views.get("doigt").vw.getHeight())/(double)2)));
        // doigt is centred vertically on volume and aligned to its right edge.
        views.get("doigt").vw.setLeft((int) (views.get("volume").vw.getLeft()+views.get("volume").vw.getWidth()-views.get("doigt").vw.getWidth()));
        // Four buttons per row with five equal gaps
        String _buttonspacing = BA.NumberToString(((views.get("connecting").vw.getLeft()+views.get("connecting").vw.getWidth())-(views.get("mac1").vw.getWidth()*4))/(double)5);
        // mac1's width stands for all four buttons: a row ending at 720 with 150-wide buttons
        // gives (720 - 600)/5 = 24, so the lefts are 24, 198, 372 and 546.
        views.get("mac1").vw.setLeft((int) (Double.parseDouble(_buttonspacing)));
        views.get("mac2").vw.setLeft((int) (views.get("mac1").vw.getLeft()+views.get("mac1").vw.getWidth()+Double.parseDouble(_buttonspacing)));
        views.get("mac3").vw.setLeft((int) (views.get("mac2").vw.getLeft()+views.get("mac2").vw.getWidth()+Double.parseDouble(_buttonspacing)));
        views.get("mac4").vw.setLeft((int) (views.get("mac3").vw.getLeft()+views.get("mac3").vw.getWidth()+Double.parseDouble(_buttonspacing)));
        // The lower row copies the upper row's left positions column by column.
        views.get("mac5").vw.setLeft((int) (Double.parseDouble(_buttonspacing)));
        views.get("mac6").vw.setLeft((int) (views.get("mac2").vw.getLeft()));
        views.get("mac7").vw.setLeft((int) (views.get("mac3").vw.getLeft()));
        views.get("mac8").vw.setLeft((int) (views.get("mac4").vw.getLeft()));
    }

}
