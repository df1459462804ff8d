/*
 * Builds the decorative border of textures around a small arena rectangle and seeds the game world
 * with props around it. setupPeriphery fetches regions from the buffer atlas and appends
 * positioned TextureDetail entries for yellow edge lines, drains, grids, a sign, a ramp and, when
 * the launch pad is on, a ball holder. It then calls createRandomObjects, which adds tyres,
 * lampposts, cardboard, a bomb and launch-pad items to the GameWorld lists and appends barrier
 * textures to the same bufferList. Several placements are picked with Random, so each call gives a
 * different layout.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;

import java.util.ArrayList;
import java.util.Random;

public class PeripheryHelperSmallArenas {
    private GameWorld world;
    private Manager assets;
    /**
     * Filled by setupPeriphery on each call; createRandomObjects reads barrier and barrierShadow
     * from here.
     */
    private TextureRegion yellowLineHorizontal1,yellowLineHorizontal2,yellowLineVertical1,yellowLineVertical2,drainHorizontal;
    private TextureRegion famousDogg, ramp, grid1,ballHolder,barrier,barrierShadow;
    /**
     * Replaced with a new Random several times inside setupPeriphery and then reused by
     * createRandomObjects, so it is null until setupPeriphery has run.
     */
    private Random rand;
    /**
     * Created once in the constructor and only ever appended to; a second setupPeriphery call adds
     * to the entries already there, and the returned list is this same field.
     */
    private ArrayList<TextureDetail> bufferList;

    public PeripheryHelperSmallArenas(Manager assets, GameWorld world){
        this.assets = assets;
        this.world = world;
        bufferList = new ArrayList<TextureDetail>();
    }

    /**
     * Returns textures placed around the rectangle (x, y, w, h) and, as a side effect, adds
     * objects to the world; arenaName is only passed on to createRandomObjects, which does not
     * read it.
     */
    public ArrayList<TextureDetail> setupPeriphery(String arenaName, float x, float y, float w, float h){

        //Fetches the regions from the atlas
        yellowLineHorizontal1 = assets.getRegion("bufferTextures.atlas", "yellowHor1", false, false);
        yellowLineHorizontal2 = assets.getRegion("bufferTextures.atlas", "yellowHor2", false, false);
        yellowLineVertical1 = assets.getRegion("bufferTextures.atlas", "yellowVer1", false, false);
        yellowLineVertical2 = assets.getRegion("bufferTextures.atlas", "yellowVer2", false, false);
        drainHorizontal = assets.getRegion("bufferTextures.atlas", "drainVertical", false, false);

        rand = new Random();
        if (rand.nextInt(2) == 0){
            // The ramp is one of two variants with even odds.
            ramp = assets.getRegion("bufferTextures.atlas", "ramp1", false, true);
        }
        else{
            ramp = assets.getRegion("bufferTextures.atlas", "ramp2", false, true);
        }
        grid1 = assets.getRegion("bufferTextures.atlas", "grid1", false, false);
        famousDogg = assets.getRegion("bufferTextures.atlas", "famousDogg", false, true);
        ballHolder = assets.getRegion("bufferTextures.atlas", "ballHolder", false, false);
        barrier = assets.getRegion("bufferTextures.atlas", "barrier", false, false);
        barrierShadow = assets.getRegion("bufferTextures.atlas", "barrierShadow", false, false);



        //Drawing textures Upper region
        TextureDetail longLine = new TextureDetail(yellowLineHorizontal1);
        // The step for both horizontal rows comes from the yellowHor1 region, whichever variant is
        // actually drawn.
        float lineH = longLine.getH(), lineW = longLine.getW();
        int i;
        rand = new Random();
        // Loop bound compares against x + w, e.g. x=100, w=500, lineW=64 gives i=0..7, so eight
        // segments.
        for (i = 0; ((i * lineW) + x) < x + w; i++){
            if (rand.nextInt(3) == 5){

            }
            else{
                // Each segment is one of the two horizontal variants with even odds.
                switch(rand.nextInt(2)){
                    case 0:
                        bufferList.add(new TextureDetail(yellowLineHorizontal1));
                        break;
                    case 1:
                        bufferList.add(new TextureDetail(yellowLineHorizontal2));
                        break;
                }
                TextureDetail dummy = bufferList.get((bufferList.size() - 1));
                dummy.setX((i * lineW) + x);
                // Setting Y to y - lineH puts the strip's top at y, so it touches the edge from
                // outside.
                dummy.setY(y - lineH);
            }
            if (rand.nextInt(3) == 5){
            }
        }
        // The same row is repeated along the opposite edge at y + h.
        for (i = 0; ((i * lineW) + x) < x + w; i++){
            if (rand.nextInt(3) == 5){

            }
            else{
                switch(rand.nextInt(2)){
                    case 0:
                        bufferList.add(new TextureDetail(yellowLineHorizontal1));
                        break;
                    case 1:
                        bufferList.add(new TextureDetail(yellowLineHorizontal2));
                        break;
                }
                TextureDetail dummy = bufferList.get((bufferList.size() - 1));
                dummy.setX((i * lineW) + x);
                dummy.setY(y + h);
            }
            if (rand.nextInt(3) == 5){
            }
        }


        //Drawing textures Left region
        TextureDetail longLine1 = new TextureDetail(yellowLineVertical1);
        // The vertical step and width come from yellowVer1; lineW offsets the left column to x -
        // lineW so it touches the left edge.
        lineH = longLine1.getH();
        lineW = longLine1.getW();
        rand = new Random();
        for (i = 0; ((i * lineH) + y) < y + h; i++){
            if (rand.nextInt(3) == 5){

            }
            else{
                switch(rand.nextInt(2)){
                    case 0:
                        bufferList.add(new TextureDetail(yellowLineVertical1));
                        break;
                    case 1:
                        bufferList.add(new TextureDetail(yellowLineVertical2));
                        break;
                }
                TextureDetail dummy = bufferList.get((bufferList.size() - 1));
                dummy.setX(x - lineW);
                dummy.setY((i * lineH) + y);
            }
        }

        //Drawing textures Right region
        for (i = 0; ((i * lineH) + y) < y + h; i++){
            if (rand.nextInt(3) == 5){

            }
            else{
                switch(rand.nextInt(2)){
                    case 0:
                        bufferList.add(new TextureDetail(yellowLineVertical1));
                        break;
                    case 1:
                        bufferList.add(new TextureDetail(yellowLineVertical2));
                        break;
                }
                TextureDetail dummy = bufferList.get((bufferList.size() - 1));
                dummy.setX(x + w);
                dummy.setY((i * lineH) + y);
            }
        }

        //Grids
        bufferList.add(new TextureDetail(grid1));
        bufferList.get(bufferList.size() - 1).setX(x - 160);
        // The grid Y depends on the game area height, not on y; for example, a height of 600 gives
        // (600 + 100) * 0.39 = 273.
        bufferList.get(bufferList.size() - 1).setY((world.getGameAreaRect().height + 100) * .39f);


        //Draining section
        float xRange = (w / 4);

        for (i = 0; (((i * xRange) + x)) <= x + w; i++){
            bufferList.add(new TextureDetail(drainHorizontal));
            TextureDetail drain = bufferList.get((bufferList.size() - 1));
            drain.setX((i * xRange) + x);

            drain.setY(y - drain.getH());
            drain.setRotation(90);
        }
        for (i = 0; (((i * xRange) + x)) <= x + w; i++){
            bufferList.add(new TextureDetail(drainHorizontal));
            TextureDetail drain = bufferList.get((bufferList.size() - 1));
            drain.setX((i * xRange) + x);
            drain.setY(y + h);
            drain.setRotation(90);
        }
        // The sign is scaled to 45 percent, so a 200x100 region becomes 90x45. Its position is set
        // before its size, so only the drawn size changes.
        bufferList.add(new TextureDetail(famousDogg));
        float width = bufferList.get((bufferList.size() - 1)).getW();
        float height = bufferList.get((bufferList.size() - 1)).getH();
        width = (float)(width * .45);
        height = (float)(height * .45);
        bufferList.get((bufferList.size() - 1)).setX((w/2) + x + 200);
        bufferList.get((bufferList.size() - 1)).setY(y + h + 50);

        if (world.getLauncherpadEnabled()){
           // With the launch pad on, the sign moves from right of centre to x + 200, leaving the x
           // + w - 110 area to the ball holder.
           bufferList.get((bufferList.size() - 1)).setX(x + 200);
        }
        bufferList.get((bufferList.size() - 1)).setW(width);
        bufferList.get((bufferList.size() - 1)).setH(height);





        // The ramp is centred near the middle of the top edge, 20 above y + h.
        bufferList.add(new TextureDetail(ramp));
        bufferList.get((bufferList.size() - 1)).setX((w/2) + x - 70);
        bufferList.get((bufferList.size() - 1)).setY(y + h + 20);
        bufferList.get((bufferList.size() - 1)).setW(bufferList.get((bufferList.size() - 1)).getW());
        bufferList.get((bufferList.size() - 1)).setH(bufferList.get((bufferList.size() - 1)).getH());
        if (world.getLauncherpadEnabled()) {
            // The ball holder is drawn at 80 percent of its region size, near the right end of the
            // top edge; the balls added in createRandomObjects are stacked above it.
            bufferList.add(new TextureDetail(ballHolder));
            float width2 = bufferList.get((bufferList.size() - 1)).getW();
            float height2 = bufferList.get((bufferList.size() - 1)).getH();
            width2 = (float) (width2 * 0.8);
            height2 = (float) (height2 * 0.8);
            bufferList.get((bufferList.size() - 1)).setX(x + w - 110);
            bufferList.get((bufferList.size() - 1)).setY(y + h + 10);
            bufferList.get((bufferList.size() - 1)).setW(width2);
            bufferList.get((bufferList.size() - 1)).setH(height2);
        }

        // A second grid mirrors the first on the right side, at the same height.
        bufferList.add(new TextureDetail(grid1));
        bufferList.get((bufferList.size() - 1)).setX(x + w + 20);
        bufferList.get((bufferList.size() - 1)).setY((world.getGameAreaRect().height + 100) * .39f);


        // This must run after the regions and rand above are set. It appends the barrier textures
        // to bufferList before the list is returned.
        createRandomObjects(x, y, w, h, arenaName);

        System.out.println("PeripheryHelper: periphery was set with objectCount " + bufferList.size());

        return bufferList;
    }
    /**
     * Adds world objects around the arena and appends barrier textures to bufferList. It depends
     * on rand, barrier and barrierShadow set by setupPeriphery, so calling it first leaves rand
     * null.
     */
    public void createRandomObjects(float x, float y, float w, float h, String arenaName){

        //adds tyre stack on the upper left top
        float yRange = (h / 2);

        // The bound compares against h, not y + h. With y = 0 and h = 400, yRange is 200, so i
        // runs 0..2, giving three rows of two tyres each.
        for (int i = 0; (((i * yRange) + y)) <= h ; i++){
            float yStart = (i * yRange);

            //Each row is made up of 2 tyres, the first being yStart
            for (int j = 0; j < 2; j++){
                // X jitters by 0..39, so the tyres land between x - 119 and x - 80; the second
                // tyre of a row sits 80 above yStart.
                world.getTyres().add(new Tyre("tyre", x - (rand.nextInt(40)) - 80, yStart + (j * 80)));
            }
        }

        float searchLightOneX, searchLightTwoY;
        float searchAngleOne, searchAngleTwo;
        searchLightTwoY = y + h + 100;
        searchAngleTwo = -135;
        // One of two lamppost layouts is picked with even odds; both pass search angles 75 and
        // -135, and they differ in offsets and the remaining flags.
        switch (rand.nextInt(2)){
            case 0:
                searchAngleOne = 75;
                searchLightOneX = x + 100;
                world.getLampposts().add(new Lamppost("lamppost", searchLightOneX, y - 70, Lamppost.LAMPTYPE.SEARCH, 90, searchAngleOne, false, true));
                world.getLampposts().add(new Lamppost("lamppost", x + w + 10, searchLightTwoY - 70, Lamppost.LAMPTYPE.SEARCH, 60, searchAngleTwo, true, true));
                break;
            case 1:
                searchAngleOne = 75;
                searchLightOneX = x + 100;
                world.getLampposts().add(new Lamppost("lamppost", searchLightOneX + 70, y - 70, Lamppost.LAMPTYPE.SEARCH, 60, searchAngleOne, true, true));
                world.getLampposts().add(new Lamppost("lamppost", x + w + 10, searchLightTwoY - 170, Lamppost.LAMPTYPE.SEARCH, 60, searchAngleTwo, false, true));
                break;
        }
        // Cardboard goes near the right or the left end of the bottom edge, with two tyres to the
        // right in either case.
        switch(rand.nextInt(2)){
            case 0:
                //Creates an assortment of cardboards
                world.getCardboard().add(new Cardboard("cardboard", x + w, y - 210, Cardboard.CARDBOARDTYPE.BROWN, false, false));
                world.getCardboard().add(new Cardboard("cardboard", x + w - 90, y - 180, Cardboard.CARDBOARDTYPE.BROWN, false, false));
                world.getTyres().add(new Tyre("tyre", x + w - 380, y - 100));
                world.getTyres().add(new Tyre("tyre", x + w - 280, y - 120));
                System.out.println("PeripheryHelper: case1");
                break;
            case 1:
                //Creates an assortment of cardboards
                world.getCardboard().add(new Cardboard("cardboard", x   , y - 210, Cardboard.CARDBOARDTYPE.BROWN, false, false));
                world.getCardboard().add(new Cardboard("cardboard", x + 90, y - 180, Cardboard.CARDBOARDTYPE.BROWN, false, false));
                world.getTyres().add(new Tyre("tyre", x + w + 180, y - 100));
                world.getTyres().add(new Tyre("tyre", x + w + 80, y - 120));
                System.out.println("PeripheryHelper: case2");
                break;
        }

        // The bomb sits right of the arena at half the game area height minus 50.
        world.getBombs().add(new Bomb("bomb", x + w + 50, (world.getGameAreaRect().height * 0.5f) - 50, 1, 0f, 2f, Bomb.BOMBTYPE.regular));

        //Create back breakers on the side
        float boxY = (world.getGameAreaRect().height + 100) * .39f;
        world.getCardboard().add(new Cardboard("cardboard", x - 100, boxY, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", x - 120, boxY + 80 , Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        //Creates spinner and balls above launchpad
        if (world.getLauncherpadEnabled()) {
            // The balls are stacked 50 apart at x + w - 80, over the ball holder placed at x + w -
            // 110.
            world.getSpinners().add(new Spinner("spinner", x + w - 205, y + h + 20, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
            world.getBalls().add(new Ball("ball", x + w - 80, y + h + 10, 1500, null, false, false));
            world.getBalls().add(new Ball("ball", x + w - 80, y + h + 60, 1500, null, false, false));
            world.getBalls().add(new Ball("ball", x + w - 80, y + h + 110, 1500, null, false, false));
        }

        // Two tyres above the top-right corner; only the second tyre's X changes between the two
        // cases.
        switch(rand.nextInt(2)){
            case 0:
                world.getTyres().add(new Tyre("tyre", x + w + 20, y + h + 250));
                world.getTyres().add(new Tyre("tyre", x + w - 25, y + h + 90 + 250));
                break;
            case 1:
                world.getTyres().add(new Tyre("tyre", x + w + 20, y + h + 250));
                world.getTyres().add(new Tyre("tyre", x + w - 80, y + h + 90 + 250));
                break;
        }

        //Barriers with their shadows
        bufferList.add(new TextureDetail(barrier));
        // The barrier X values 180 and 250 are absolute rather than offset from x. Each shadow is
        // drawn 10 higher than its barrier, with the same rotation.
        bufferList.get((bufferList.size() - 1)).setX(180);
        bufferList.get((bufferList.size() - 1)).setY(y + h + 110);
        bufferList.get((bufferList.size() - 1)).setRotation(135);

        bufferList.add(new TextureDetail(barrierShadow));
        bufferList.get((bufferList.size() - 1)).setX(180);
        bufferList.get((bufferList.size() - 1)).setY(y + h + 120);
        bufferList.get((bufferList.size() - 1)).setRotation(135);



        bufferList.add(new TextureDetail(barrier));
        bufferList.get((bufferList.size() - 1)).setX(250);
        bufferList.get((bufferList.size() - 1)).setY(y + h + 90);
        bufferList.get((bufferList.size() - 1)).setRotation(130);

        bufferList.add(new TextureDetail(barrierShadow));
        bufferList.get((bufferList.size() - 1)).setX(250);
        bufferList.get((bufferList.size() - 1)).setY(y + h + 100);
        bufferList.get((bufferList.size() - 1)).setRotation(130);
    }
}
