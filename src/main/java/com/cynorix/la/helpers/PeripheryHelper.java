/*
 * Builds the scenery around a rectangular play area. Textures such as border tiles, drains, logo,
 * ramp, grids, battery and barriers go into a list that is returned for drawing, while tyres,
 * lampposts, cardboard, spinners, balls and a bomb go straight into the GameWorld's own lists.
 * setupPeriphery loads the regions, lays out the fixed decorations, checks the world's existing
 * lampposts to decide whether search lights are needed, and then calls createRandomObjects, which
 * reads that decision and the Random created earlier. Random choices vary the tiles, the ramp
 * variant and the light layout on each call. The list is a field that is never cleared, so another
 * call appends to the same list.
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

/**
 * Sets up all the visible periphery textures for the game area Tyres, Lampposts, Cardboard, Spinners,
 * Bombs created here.
 * Majority of texture and other object creation for the game area takes place here
 */

public class PeripheryHelper {

    private Manager assets;
    private GameWorld world;
    private TextureRegion yellowLineHorizontal1, yellowLineHorizontal2,
                          yellowLineVertical1, yellowLineVertical2, drainHorizontal, ramp,
                          grid1 ,famousDogg, ballHolder, barrier, battery, batteryShadow, barrierShadow;
    /**
     * Accumulates every TextureDetail placed by both methods and is returned as-is by
     * setupPeriphery, so callers hold the live list rather than a snapshot.
     */
    private ArrayList<TextureDetail> bufferList;
    /**
     * Assigned only inside setupPeriphery, so createRandomObjects depends on that method having
     * run first.
     */
    private Random rand;
    /**
     * Starts false and is only set in setupPeriphery; createRandomObjects branches on it to add
     * search lamps and a bomb, or two beacon lamps instead.
     */
    private boolean shouldAddSearchLights;


    public PeripheryHelper(Manager assets, GameWorld world){
        this.assets = assets;
        this.world = world;
        bufferList = new ArrayList<TextureDetail>();
        shouldAddSearchLights=false;
    }

    /**
     * Sets up all the textures outside the game area.
     * Sets the Lampposts, Tyres, Cardboard, Spinners object
     * textures and positions.
     *
     * @param x Starting x
     * @param y Starting y
     * @param w Width of box
     * @param h Height of box
     * @return The list of TextureDetails to be rendered
     */
    public ArrayList<TextureDetail> setupPeriphery(String arenaName, float x, float y, float w, float h){

        // Regions are fetched again on every call; note that drainHorizontal comes from the region
        // named drainVertical and each drain is later rotated 90 degrees.
        yellowLineHorizontal1 = assets.getRegion("bufferTextures.atlas", "yellowHor1",false,false);
        yellowLineHorizontal2 = assets.getRegion("bufferTextures.atlas", "yellowHor2",false,false);
        yellowLineVertical1 = assets.getRegion("bufferTextures.atlas", "yellowVer1",false,false);
        yellowLineVertical2 = assets.getRegion("bufferTextures.atlas", "yellowVer2",false,false);
        drainHorizontal = assets.getRegion("bufferTextures.atlas", "drainVertical",false,false);
        rand = new Random();
        // Picks one of the two ramp regions with equal odds.
        if(rand.nextInt(2) == 0) {
            ramp = assets.getRegion("bufferTextures.atlas", "ramp1", false, true);
        }
        else{
            ramp = assets.getRegion("bufferTextures.atlas", "ramp2", false, true);
        }
        grid1 = assets.getRegion("bufferTextures.atlas","grid1",false,false);
        famousDogg = assets.getRegion("bufferTextures.atlas","famousDogg",false,true);
        ballHolder = assets.getRegion("bufferTextures.atlas","ballHolder",false,false);
        battery = assets.getRegion("bufferTextures.atlas","battery", false, false);
        batteryShadow = assets.getRegion("bufferTextures.atlas","batteryShadow", false, false);
        barrier = assets.getRegion("bufferTextures.atlas","barrier", false, false);
        barrierShadow = assets.getRegion("bufferTextures.atlas","barrierShadow", false, false);

        // Create horizontal yellow lines on the lower boundary
        TextureDetail longLine = new TextureDetail(yellowLineHorizontal1);
        // The step between horizontal tiles comes from yellowHor1's size and is used for both
        // texture variants.
        float lineH = longLine.getH();
        float lineW = longLine.getW();

        rand = new Random();

        // Tiles are added one lineW apart until i*lineW + x reaches x + w. Each tile is picked at
        // random between the two horizontal textures.
        for(int i=0; (i*lineW + x) < x + w; i++){
            if((rand.nextInt(3)) != 5) {
                switch (rand.nextInt(2)) {
                    case 0:
                        bufferList.add(new TextureDetail(yellowLineHorizontal1));
                        break;
                    case 1:
                        bufferList.add(new TextureDetail(yellowLineHorizontal2));
                        break;
                }
                // The tile just added is the last element, so it is positioned through size()-1.
                TextureDetail dummy = bufferList.get(bufferList.size()-1);
                // Worked case: w=1000 and lineW=64 give i from 0 to 15, since 15*64=960 is under
                // 1000 and 16*64=1024 is not. That is 16 tiles, and the last one overhangs the
                // right edge by 24.
                dummy.setX(i * lineW + x);
                // The lower row sits just below the box, with its top edge on y.
                dummy.setY(y - lineH);
            }
            rand.nextInt(3);
        }
        // Create upper horizontal yellow line
        for(int i=0; (i*lineW + x) < x + w; i++){
            if((rand.nextInt(3)) != 5) {
                switch (rand.nextInt(2)) {
                    case 0:
                        bufferList.add(new TextureDetail(yellowLineHorizontal1));
                        break;
                    case 1:
                        bufferList.add(new TextureDetail(yellowLineHorizontal2));
                        break;
                }
                TextureDetail dummy = bufferList.get(bufferList.size()-1);
                dummy.setX(i*lineW + x);
                // The upper row starts at y+h, so its bottom edge touches the top of the box.
                dummy.setY(y + h);
            }
            rand.nextInt(3);
        }

        // Create the left vertical line
        TextureDetail longLine1 = new TextureDetail(yellowLineVertical1);
        // The vertical rows step by the height of yellowVer1 and are offset by its width.
        lineH = longLine1.getH();
        lineW = longLine1.getW();
        rand = new Random();
        // Same tiling rule as the horizontal rows, along y. With h=500 and lineH=64, i runs from 0
        // to 7 and the last tile passes y+h by 12.
        for(int i=0; (i*lineH + y) < y + h; i++){
            if((rand.nextInt(3)) != 5) {
                switch (rand.nextInt(2)) {
                    case 0:
                        bufferList.add(new TextureDetail(yellowLineVertical1));
                        break;
                    case 1:
                        bufferList.add(new TextureDetail(yellowLineVertical2));
                        break;
                }
                TextureDetail dummy = bufferList.get(bufferList.size()-1);
                // The left column ends flush with the left edge of the box, and the right column
                // starts at x+w.
                dummy.setX(x - lineW);
                dummy.setY(i * lineH + y);
            }
        }
        // Create the right vertical line
        for(int i=0; (i*lineH + y) < y + h; i++){
            if((rand.nextInt(3)) != 5) {
                switch (rand.nextInt(2)) {
                    case 0:
                        bufferList.add(new TextureDetail(yellowLineVertical1));
                        break;
                    case 1:
                        bufferList.add(new TextureDetail(yellowLineVertical2));
                        break;
                }
                TextureDetail dummy = bufferList.get(bufferList.size()-1);
                dummy.setX(x + w);
                dummy.setY(i * lineH + y);
            }
        }
        bufferList.add(new TextureDetail(grid1));
        bufferList.get(bufferList.size()-1).setX(x-160);
        // The grid sits 160 left of x. Its y depends only on the game area's height: a height of
        // 900 gives (900+100)*0.39 = 390.
        bufferList.get(bufferList.size()-1).setY((world.getGameAreaRect().height + 100)*0.39f);
        // Create the drains
        float xRange = w/4;
        for(int i=0; (i*xRange + x) <= x + w; i++){
            bufferList.add(new TextureDetail(drainHorizontal));
            TextureDetail drain = bufferList.get(bufferList.size()-1);
            drain.setX(i*xRange + x);
            drain.setY(y - drain.getH());
            drain.setRotation(90);
        }
        for(int i=0; (i*xRange + x) <= x + w; i++){
            bufferList.add(new TextureDetail(drainHorizontal));
            TextureDetail drain = bufferList.get(bufferList.size()-1);
            drain.setX(i*xRange + x);
            drain.setY(y + h);
            drain.setRotation(90);
        }
        // Logo
        bufferList.add(new TextureDetail(famousDogg));
        // The natural size is read now and written back scaled to 45% after the position is set.
        float width = bufferList.get(bufferList.size()-1).getW();
        float height = bufferList.get(bufferList.size()-1).getH();
        width = (float) (width * 0.45);
        height = (float) (height * 0.45);
        // Endless mode puts the logo 50 units higher above the box than other modes do.
        if(world.isEndlessMode()){
            bufferList.get(bufferList.size()-1).setX((w/2) + x + 200);
            bufferList.get(bufferList.size()-1).setY((y + h) + 100);
        }
        else{
            bufferList.get(bufferList.size()-1).setX((w/2) + x + 200);
            bufferList.get(bufferList.size()-1).setY((y + h) + 50);
        }
        bufferList.get(bufferList.size()-1).setW(width);
        bufferList.get(bufferList.size()-1).setH(height);
        bufferList.add(new TextureDetail(ramp));
        // The ramp is placed 70 left of the box's horizontal centre and 20 above its top, at its
        // natural size.
        bufferList.get(bufferList.size()-1).setX((w/2) + x - 70);
        bufferList.get(bufferList.size()-1).setY((y + h) + 20);
        bufferList.get(bufferList.size()-1).setW(bufferList.get(bufferList.size() - 1).getW());
        bufferList.get(bufferList.size()-1).setH(bufferList.get(bufferList.size()-1).getH());
        // The ball holder is drawn only when the launch pad is on; createRandomObjects adds the
        // matching spinner and balls under the same check.
        if(world.getLauncherpadEnabled()) {
            bufferList.add(new TextureDetail(ballHolder));
            float width2 = bufferList.get(bufferList.size() - 1).getW();
            float height2 = bufferList.get(bufferList.size() - 1).getH();
            width2 = (float) (width2 * 0.8);
            height2 = (float) (height2 * 0.8);
            bufferList.get(bufferList.size() - 1).setX((w / 2) + x - 210);
            if (world.isEndlessMode()) {
                bufferList.get(bufferList.size() - 1).setY((y + h) + 10 + 50);
            } else {
                bufferList.get(bufferList.size() - 1).setY((y + h) + 10);
            }
            bufferList.get(bufferList.size()-1).setW(width2);
            bufferList.get(bufferList.size()-1).setH(height2);
        }
        // Create Lamppost, Cardboard, Spinner, Tyre etc objects
        shouldAddSearchLights=true; // by default add it.
        // Keeps 0 when no FLOOD or SEARCH lamp is found; it is only used in the branch where one
        // was found.
        float batteryX = 0;
        // Check if there are any Flood or Search lamps - if yes then dont add search lights and place the battery near that lamp
        for(int i=0;i<world.getLampposts().size();i++){
            if(world.getLampposts().get(i).getOrientation() == Lamppost.LAMPTYPE.FLOOD ||
                    world.getLampposts().get(i).getOrientation() == Lamppost.LAMPTYPE.SEARCH){
                shouldAddSearchLights=false;
                batteryX = world.getLampposts().get(i).getX() - 50f; // Set the battery to the left of the lamp
                break;
            }
        }
        // If there are no search lights to be added then set the battery icon
        if(!shouldAddSearchLights) {
            // Worked case: x=100 with a lamp at 120 gives batteryX=70, which is left of the box,
            // so the battery moves to w/2+100-200.
            if(batteryX < x){ // unplaced
                batteryX = (w/2) + x - 200;
            }
            bufferList.add(new TextureDetail(battery));
            bufferList.get(bufferList.size() - 1).setX(batteryX);
            // The battery is flipped 180 degrees 210 below the box, and its shadow sits 10 higher
            // at the same x.
            bufferList.get(bufferList.size() - 1).setY(y - 210);
            bufferList.get(bufferList.size() - 1).setRotation(180);
            bufferList.add(new TextureDetail(batteryShadow));
            bufferList.get(bufferList.size() - 1).setX(batteryX);
            bufferList.get(bufferList.size() - 1).setY(y - 210 + 10);
            bufferList.get(bufferList.size() - 1).setRotation(180);
        }
        else{ // drawing the background grid for the battery
            // When search lights will be added, the battery goes beside a second grid to the right
            // of the box, using the same height-based formula as the left grid but offset by 130
            // instead of 100.
            bufferList.add(new TextureDetail(grid1));
            bufferList.get(bufferList.size()-1).setX(x + w + 20);
            bufferList.get(bufferList.size()-1).setY((world.getGameAreaRect().height + 100)*0.39f);
            bufferList.add(new TextureDetail(battery));
            bufferList.get(bufferList.size()-1).setX(x + w + 30);
            bufferList.get(bufferList.size()-1).setY((world.getGameAreaRect().height + 130)*0.39f);
            bufferList.get(bufferList.size()-1).setRotation(180);
            bufferList.add(new TextureDetail(batteryShadow));
            bufferList.get(bufferList.size()-1).setX(x + w + 30);
            bufferList.get(bufferList.size()-1).setY(((world.getGameAreaRect().height + 130) + 20)*0.39f);
            bufferList.get(bufferList.size()-1).setRotation(180);
        }

        // Must run after shouldAddSearchLights is settled above. Barrier textures appended there
        // are part of the list returned below.
        createRandomObjects(x, y, w, h, arenaName);
        // The logged count includes the barrier entries appended by createRandomObjects.
        System.out.println("PeripheryHelper: periphery was set with objectCount "+bufferList.size());
        return bufferList;
    }

    /**
     * Creates all the objects which are to be created randomly in each map
     *
     * @param x Starting x
     * @param y Starting y
     * @param w Width of box
     * @param h Height of box
     */
    public void createRandomObjects(float x, float y, float w, float h, String arenaName) {
        // Splits the height in two to space tyre pairs along the left side.
        float yRange = h/2;
        // Create tyres at the side of the box
        for(int i=0;(i*yRange +y) <= h;i++) {
            // yStart does not include y, and the loop test compares against h. With y=0 and h=600,
            // i takes 0, 1 and 2, giving pairs at y=0/80, 300/380 and 600/680, six tyres in all.
            float yStart = i*yRange;
            for (int j = 0; j < 2; j++) {
                // Each tyre's x lies between x-119 and x-80, because nextInt(40) returns 0 to 39.
                world.getTyres().add(new Tyre("tyre", (x - rand.nextInt(40)) - 80, j*80+yStart));
            }
        }
        // Position search lights
        float searchLightOneY = (y + h) + 100;
        // Both lights share one y; the side layout lowers it by 70, to 30 above the top of the
        // box.
        float searchLightTwoY = (y + h) + 100;
        float searchAngleOne = -45;
        float searchAngleTwo = -135;
        if(shouldAddSearchLights) {
            // Chooses one of two layouts with equal odds. Each adds two SEARCH lamps with opposite
            // angles, one BEACON, two brown boxes and two tyres at mirrored spots.
            switch (rand.nextInt(2)) {
                case 0: // Add the lights at the top
                    world.getLampposts().add(new Lamppost("lamppost", (w / 2) + x - 400, searchLightOneY, Lamppost.LAMPTYPE.SEARCH, 60,searchAngleOne,true,true));
                    world.getLampposts().add(new Lamppost("lamppost", (w / 2) + x + 400, searchLightTwoY, Lamppost.LAMPTYPE.SEARCH, 60, searchAngleTwo, true,true));
                    world.getLampposts().add(new Lamppost("lamppost", x, y -100,Lamppost.LAMPTYPE.BEACON, 60,45,false,true));
                    world.getCardboard().add(new Cardboard("cardboard", x+w, (y-210), Cardboard.CARDBOARDTYPE.BROWN, false,false));
                    world.getCardboard().add(new Cardboard("cardboard", (x+w) - 90, (y - 180), Cardboard.CARDBOARDTYPE.BROWN, false,false));
                    world.getTyres().add(new Tyre("tyre", x+w-380, y -100));
                    world.getTyres().add(new Tyre("tyre", x+w-280, y -120));
                    System.out.println("PeripheryHelper: case1");
                    break;
                case 1: // Add the lights at the sides
                    // Side layout: lamps just outside the left and right edges, with the boxes on
                    // the left under the box instead of the right.
                    world.getLampposts().add(new Lamppost("lamppost", x-10, searchLightOneY-70, Lamppost.LAMPTYPE.SEARCH, 60, searchAngleOne,true,true));
                    world.getLampposts().add(new Lamppost("lamppost", x + w + 10, searchLightTwoY-70, Lamppost.LAMPTYPE.SEARCH, 60, searchAngleTwo, true,true));
                    world.getLampposts().add(new Lamppost("lamppost", (w / 2) + x + 100, 0 + y - 50, Lamppost.LAMPTYPE.BEACON, 60, 90, false,true));
                    world.getCardboard().add(new Cardboard("cardboard", x, (y-210), Cardboard.CARDBOARDTYPE.BROWN, false,false));
                    world.getCardboard().add(new Cardboard("cardboard", x+90, (y - 180), Cardboard.CARDBOARDTYPE.BROWN, false,false));
                    world.getTyres().add(new Tyre("tyre", x+w-780, y -100));
                    world.getTyres().add(new Tyre("tyre", x+w-680, y -120));
                    System.out.println("PeripheryHelper: case2");
                    break;
            }

            // The bomb is added only together with the search lights, to the right of the box at
            // half the game area height plus 150.
            world.getBombs().add(new Bomb("bomb", x + w + 50, world.getGameAreaRect().height*0.5f + 150, 1, 0,2,Bomb.BOMBTYPE.regular));
        }
        else{
            // With no search lights, two BEACON lamps take the top positions used by case 0's
            // search lamps, with the same angles but 0 instead of 60.
            world.getLampposts().add(new Lamppost("lamppost", (w / 2) + x - 400, (y + h) + 100, Lamppost.LAMPTYPE.BEACON, 0,-45,true,true));
            world.getLampposts().add(new Lamppost("lamppost", (w / 2) + x + 400, (y + h) + 100, Lamppost.LAMPTYPE.BEACON, 0, -135, true,true));
        }
                        // The boxes have strong explosions if it is a cardboard requirement level
                        if (world.getCardboardRequirement() > 0) {
                            // Both branches place two boxes at the same spots left of the box, at
                            // the grid's height formula and 80 above it. Only the type differs,
                            // EXPLOSIVE when a cardboard requirement is set.
                            float boxY = (world.getGameAreaRect().height + 100)*0.39f;
                            world.getCardboard().add(new Cardboard("cardboard", x -100, boxY, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false,false));
                            world.getCardboard().add(new Cardboard("cardboard", x - 120, boxY + 80, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false,false));
                        } else { // normal level
                            float boxY = (world.getGameAreaRect().height + 100)*0.39f;
                            world.getCardboard().add(new Cardboard("cardboard", x -100, boxY, Cardboard.CARDBOARDTYPE.BROWN, false,false));
                            world.getCardboard().add(new Cardboard("cardboard", x - 120, boxY + 80, Cardboard.CARDBOARDTYPE.BROWN, false,false));
                        }

        // The spinner and three balls go beside the ball holder drawn in setupPeriphery. The balls
        // are stacked 50 apart at y+h+10, 60 and 110.
        if(world.getLauncherpadEnabled()) {
            world.getSpinners().add(new Spinner("spinner",((w/2) + x -305),(y+h) + 20, Spinner.SPINNERDIR.clockwise,Spinner.SPINNERTYPE.normal));
            // Add some balls to the creator
            world.getBalls().add(new Ball("ball", ((w / 2) + x - 180), (y + h) + 10, 1500f, null, false,false));
            world.getBalls().add(new Ball("ball", ((w / 2) + x - 180), (y + h) + 60, 1500f, null, false,false));
            world.getBalls().add(new Ball("ball", ((w / 2) + x - 180), (y + h) + 110, 1500f, null, false,false));
        }
        // Two more tyres are always placed above the top-right corner of the box.
        world.getTyres().add(new Tyre("tyre", x+w+20, (y+h)+250));
        world.getTyres().add(new Tyre("tyre", x+w-25, (y+h) + 90 + 250));
        // Barriers use fixed x values of 180 and 250 that ignore x. Each shadow copies its
        // barrier's position and rotation, and follows it in the list.
        bufferList.add(new TextureDetail(barrier));
        bufferList.get(bufferList.size()-1).setX(180);
        bufferList.get(bufferList.size()-1).setY(y + h + 210);
        bufferList.get(bufferList.size()-1).setRotation(135);
        bufferList.add(new TextureDetail(barrierShadow));
        bufferList.get(bufferList.size()-1).setX(180);
        bufferList.get(bufferList.size()-1).setY(y + h + 210);
        bufferList.get(bufferList.size()-1).setRotation(135);
        bufferList.add(new TextureDetail(barrier));
        bufferList.get(bufferList.size()-1).setX(250);
        bufferList.get(bufferList.size()-1).setY(y + h + 190);
        bufferList.get(bufferList.size()-1).setRotation(130);
        bufferList.add(new TextureDetail(barrierShadow));
        bufferList.get(bufferList.size()-1).setX(250);
        bufferList.get(bufferList.size()-1).setY(y + h + 190);
        bufferList.get(bufferList.size()-1).setRotation(130);
    }
}
