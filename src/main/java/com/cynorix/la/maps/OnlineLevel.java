/*
 * Builds one level inside a GameWorld from an ordered list of key/value entries whose values hold
 * '&'-terminated fields. The constructor hands the level number and the list to the world, then
 * setupRules makes two passes: the first handles only the game-area keys, setting the origin and
 * scale fields and outlining the area with walls, and the second applies every other rule, so
 * goals, beacons, the first ball and the periphery can rely on the finished area. addObjects then
 * walks the list once more and creates obstacles, mapping relative coordinates through four
 * position helpers whose key suffix decides which axes are offset by the origin and which are also
 * scaled. makePeriphery, run from a rule entry, places one of four randomly chosen decoration
 * layouts around the outline with the same helpers and the shared Random. Each branch reads its
 * fields from one shared list that makeSubstrings refills just before.
 */
package com.cynorix.la.maps;

import com.badlogic.gdx.math.Rectangle;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.KVPair;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

/**
 * Each instance builds its level from inside the constructor. setupRules and addObjects are public
 * and can be called again, but every call appends more walls, beacons and objects to the world's
 * lists instead of replacing them, and the outline walls are added again for each area entry.
 */
public class OnlineLevel {
    /**
     * World being configured: every rule entry becomes a setter call on it and every object entry
     * is appended to one of its lists, such as getWalls or getTyres.
     */
    private GameWorld world;
    /**
     * Ordered key/value entries. Order matters inside the second rule pass: for example, goal
     * beacons added by a setGoalOpponent entry are activated by makePeriphery only when that entry
     * comes before the makePeriphery entry.
     */
    private ArrayList<KVPair> list;
    /**
     * Scratch list shared by every branch. makeSubstrings clears and refills it, so a branch must
     * read all its fields after its own call and before anything else parses; no branch holds on
     * to it.
     */
    private ArrayList<String> substrings;
    /**
     * Unseeded Random, so endless area size and position, the periphery layout and every random
     * type pick differ from one build of the same list to the next.
     */
    private Random rand;
    /**
     * Null until makePeriphery stores its first van pick; while null, getRandomTruckType draws at
     * random, and once set it returns the van type opposite to this one.
     */
    private GroundMark.GROUNDMARKTYPE pickupTruckType=null;

    /**
     * Origin of the game area that every position helper adds to a relative coordinate. It stays 0
     * unless a four-field or endless area entry writes it, so with a two-field area entry relative
     * and raw coordinates coincide.
     */
    private int startX;
    private int startY;
    /**
     * Scale against a 750 by 1334 base area, used by topRightBottomX and leftRightBottomY. Only
     * the endless area entry writes these fields; after the other area forms they stay 1, so
     * relative coordinates are then offset but not scaled.
     */
    private float xRatio;
    private float yRatio;


    /**
     * Order is required here: the defaults are set first so the first pass of setupRules can
     * overwrite them, setupRules runs before addObjects because every position helper reads the
     * origin and ratios that pass produced, and the level number and list reach the world before
     * any rule is applied.
     */
    public OnlineLevel(GameWorld world, ArrayList<KVPair> list, int levelNo){
        this.world=world;
        world.setLevelNo(levelNo);
        this.list=list;
        substrings=new ArrayList<>();
        this.rand=new Random();

        // Defaults mean raw placement: origin 0,0 and unit scale, which is exactly what the
        // helpers use if the list contains no area entry at all.
        startX=0;
        startY=0;
        xRatio=1;
        yRatio=1;


        world.setCurrentOnlineLevelList(list);

        // Rules first: the area rectangle, its outline walls and the origin must exist before any
        // object position is worked out.
        setupRules();
        // Because objects come after all rules, object entries may sit anywhere in the list
        // relative to the area entry and still see the final origin and ratios.
        addObjects();
    }

    /**
     * Runs two full passes over the list. The first reacts only to the two game-area keys; the
     * second sends every other key through one if/else chain, so each entry triggers at most one
     * rule and keys it does not know, including all object keys, are passed over silently.
     * Splitting the passes lets goal beacons, the first ball and the periphery read the finished
     * area rectangle wherever the area entry sits. A field that is not a number throws
     * NumberFormatException and a missing field throws IndexOutOfBoundsException, either of which
     * leaves the constructor.
     */
    public void setupRules(){
        //first pass: set up the game area rectangle
        for(int i=0; i < list.size(); i++){
            // Area entries take two or four fields; any other count parses nothing and adds no
            // walls, and the loop moves on. If the list holds several area entries, each adds its
            // own outline, and the last one that writes the origin or ratios decides what the rest
            // of the build uses.
            if(list.get(i).getKey().equals("setGameAreaRectangle")){
                makeSubstrings(list.get(i).getValue());
                // Two-field form: the world gets the two-argument area call, and setUpGameArea
                // treats the same two numbers as width and height ratios at the current startX and
                // startY, so 1 and 1 outline a 750 by 1334 area from 0,0.
                if(substrings.size()==2){
                    world.setGameAreaRectangle(Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)));
                    //simple width setup
                    setUpGameArea(Float.valueOf(substrings.get(0)),Float.valueOf(substrings.get(1)));
                }else if(substrings.size()==4){
                    // Four-field form is x, y, width and height. The outline receives width/750
                    // and height/1334, so width 900 and height 1334 give ratios 1.2 and 1. These
                    // ratios reach setUpGameArea only as arguments; the xRatio and yRatio fields
                    // keep their previous values, so later helpers do not scale by them.
                    world.setGameAreaRectangle(Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)),Float.parseFloat(substrings.get(2)),Float.parseFloat(substrings.get(3)));
                    //complex setup with ratios
                    startX=(int)Float.parseFloat(substrings.get(0));
                    startY=(int)Float.parseFloat(substrings.get(1));
                    // The outline reads startX and startY from the fields, which is why both are
                    // assigned just before this call. The casts drop any fraction: an x of 150.7
                    // puts the walls and the helper origin at 150 while the world rectangle keeps
                    // 150.7.
                    setUpGameArea(Float.valueOf(substrings.get(2))/750, Float.valueOf(substrings.get(3))/1334);
                }
            }
            else if(list.get(i).getKey().equals("setGameAreaRectangleEndless")){
                // Endless form needs four fields in interleaved order: base width ratio, width
                // range, base height ratio, height range.
                makeSubstrings(list.get(i).getValue());

                float baseWidthRatio=Float.parseFloat(substrings.get(0));
                float baseHeightRatio=Float.parseFloat(substrings.get(2));

                // The ranges must be positive integers, since Random.nextInt throws
                // IllegalArgumentException for a bound of zero or less, and a decimal such as 5.0
                // throws NumberFormatException.
                int widthRange=Integer.parseInt(substrings.get(1));
                int heightRange=Integer.parseInt(substrings.get(3));

                // Each ratio gets a random bonus in whole tenths below its range: base 1.0 with
                // range 5 draws 0 to 4, giving 1.0, 1.1, 1.2, 1.3 or 1.4. These assignments write
                // the fields themselves, so every later helper call scales by them.
                xRatio=baseWidthRatio+(rand.nextInt(widthRange)/10.0f);
                yRatio=baseHeightRatio+(rand.nextInt(heightRange)/10.0f);

                //random area position, clamped to a minimum offset below
                startX=rand.nextInt(2025-(int)(750*xRatio)-150);
                // The bounds take the scaled area size out of 2025 by 2700 plus margins. With
                // xRatio 1.2 the x bound just above is 2025 - 900 - 150 = 975, so 0 to 974; with
                // yRatio 1.2, 1334 * 1.2 = 1600.8 is truncated to 1600 and the y bound is 2700 -
                // 1600 - 565 = 535, so 0 to 534. A ratio big enough to make either bound zero or
                // negative makes nextInt throw.
                startY=rand.nextInt(2700-(int)(1334*yRatio)-565);

                // Draws below 150 or 215 are raised to those minimums, so every x draw from 0 to
                // 149 lands on 150. The clamp never lowers a value, so the upper limits still come
                // from the bounds.
                if(startX<150) startX=150;
                if(startY<215) startY=215;


                // The world rectangle uses the clamped origin and the full scaled size, for
                // example 750 * 1.2 = 900 wide.
                world.setGameAreaRectangle(startX,startY,750*xRatio,1334*yRatio);

                // The outline walls come from the same fields just set, so they line up with the
                // world rectangle.
                setUpGameArea(xRatio, yRatio);

                // Endless areas always switch on both pyro edges with the no-argument setters;
                // enablePyroBottom or enablePyroTop entries handled in the second pass call the
                // setters again afterwards.
                world.enablePyroBottom();
                world.enablePyroTop();
            }
        }

        //second pass: the remaining rules
        for(int i=0; i < list.size(); i++) {
            // Goal fields are x, y, width and height as integers; a decimal value throws
            // NumberFormatException. Two 10 by 25 buffer walls flank the goal at fixed offsets
            // that do not use the width: for x 170 and y 0 they sit at x 160 and x 580, both at y
            // 5.
            if (list.get(i).getKey().equals("setGoalFriend")) {
                makeSubstrings(list.get(i).getValue());
                world.setGoalFriend(new Rectangle(Integer.parseInt(substrings.get(0)), Integer.parseInt(substrings.get(1)), Integer.parseInt(substrings.get(2)), Integer.parseInt(substrings.get(3))));
                world.getWalls().add(new Wall("buffer", Integer.parseInt(substrings.get(0))-10,Integer.parseInt(substrings.get(1))+5,10f,25f));
                world.getWalls().add(new Wall("buffer", Integer.parseInt(substrings.get(0))+410,Integer.parseInt(substrings.get(1))+5,10f,25f));
            }
            else if(list.get(i).getKey().equals("setGoalOpponent")){
                // Opponent goal buffers sit 15 before x and 405 past it, 30 along y: for x 170 and
                // y 1300 they land at 155 and 575, both at y 1330.
                makeSubstrings(list.get(i).getValue());
                world.setGoalOpponent(new Rectangle(Integer.parseInt(substrings.get(0)),Integer.parseInt(substrings.get(1)),Integer.parseInt(substrings.get(2)),Integer.parseInt(substrings.get(3))));
                world.getWalls().add(new Wall("buffer", Integer.parseInt(substrings.get(0))-15,
                        Integer.parseInt(substrings.get(1))+15+5+10,10f,25f));
                world.getWalls().add(new Wall("buffer", Integer.parseInt(substrings.get(0))+410-5,Integer.parseInt(substrings.get(1)
                )+15+5+10,10f,25f));

                //To set up goalposts
                world.getRedBeacons().add(new RedBeacon("redBeaconFriend", world.getGameAreaRect().x+world.getGameAreaRect().width-100f,world.getGameAreaRect().y-150, 3.36f));
                // Together with the line above, four beacons are added for each opponent-goal
                // entry, placed from the area rectangle, not from the goal: two named
                // redBeaconFriend 150 before the area's y edge, at its x and 100 short of its far
                // x edge, and two named redBeaconOpponent 20 short of the far y edge, 50 in from
                // each side. With area x 150, y 215, width 750 and height 1334 the first two sit
                // at x 800 and x 150, both at y 65.
                world.getRedBeacons().add(new RedBeacon("redBeaconFriend", world.getGameAreaRect().x, world.getGameAreaRect().y-150,3.36f));
                world.getRedBeacons().add(new RedBeacon("redBeaconOpponent", world.getGameAreaRect().x+50, world.getGameAreaRect().y+ world.getGameAreaRect().height-20,3.36f));
                world.getRedBeacons().add(new RedBeacon("redBeaconOpponent", world.getGameAreaRect().x+world.getGameAreaRect().width-50, world.getGameAreaRect().y+ world.getGameAreaRect().height-20,3.36f));
            }
            else if(list.get(i).getKey().equals("setFirstBall")){
                // The first ball's position comes only from the area rectangle: 70 past its
                // horizontal centre and 130 past its vertical one, so area x 150 and width 750
                // give x 595. Its third argument is 1500, where balls from addObjects pass 150000,
                // and its last flag is true where theirs is false.
                makeSubstrings(list.get(i).getValue());

                world.getBalls().add(new Ball("ball", world.getGameAreaRect().x+world.getGameAreaRect().width/2+50+20,
                        world.getGameAreaRect().y+world.getGameAreaRect().height/2+100+30, 1500,null,false,true));
                // The area rectangle is attached to the ball just added by taking the list's last
                // element, which relies on nothing else being added to the ball list in between.
                world.getBalls().get(world.getBalls().size()-1).setGameAreaRect(world.getGameAreaRect());
            }
            else if(list.get(i).getKey().equals("activateEndlessMode")){
                world.activateEndlessMode();
            }
            else if(list.get(i).getKey().equals("makePeriphery")){
                // Periphery placement reads startY, the ratios and the area rectangle, all fixed
                // by the first pass, so the entry works wherever it sits. disableAutoPeriphery
                // does not block this call; it only sets the world's flag.
                makePeriphery();
            }
            else if(list.get(i).getKey().equals("setGroundEffectColor")){
                makeSubstrings(list.get(i).getValue());

                // Three integer fields passed in order; fewer than three throws
                // IndexOutOfBoundsException.
                world.setGroundEffectColor(Integer.parseInt(substrings.get(0)),Integer.parseInt(substrings.get(1)),Integer.parseInt(substrings.get(2)));
            }
            else if(list.get(i).getKey().equals("setGroundObjectAtlasName")){
                makeSubstrings(list.get(i).getValue());

                // The first field is passed as text, with no trimming or validation here.
                world.setGroundObjectAtlasName(substrings.get(0));
            }
            else if(list.get(i).getKey().equals("enableTimeObjective")){
                makeSubstrings(list.get(i).getValue());
                // Objective values are whole numbers from the first field; something like 60.5
                // throws NumberFormatException.
                world.enableTimeObjective(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("enableScoreObjective")){
                makeSubstrings(list.get(i).getValue());
                world.enableScoreObjective(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("disableAutoPeriphery")){
                world.setIsPeripheryDisabled(true);
            }
            else if(list.get(i).getKey().equals("enableAutoTexturing")){
                world.enableAutoTexturing();
            }
            else if(list.get(i).getKey().equals("setBackgroundType")){
                makeSubstrings(list.get(i).getValue());
                world.setBackgroundType(substrings.get(0));
            }
            else if(list.get(i).getKey().equals("setTutorialLevelCode")){
                makeSubstrings(list.get(i).getValue());
                world.setTutorialLevelCode(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setCurrentHintIndex")){
                makeSubstrings(list.get(i).getValue());
                world.setCurrentHintIndex(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setLevelReward")){
                makeSubstrings(list.get(i).getValue());
                world.setLevelReward(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setRewardCode")){
                makeSubstrings(list.get(i).getValue());
                world.setRewardCode(substrings.get(0));
            }
            else if(list.get(i).getKey().equals("setObjectiveStatement")){
                makeSubstrings(list.get(i).getValue());
                world.setObjectiveStatement(substrings.get(0));
            }
            else if(list.get(i).getKey().equals("setObjectiveStatementEndless")){
                // The statement text is built once, here, from the high score stored in
                // preferences at this moment; the entry's own value is not consulted.
                world.setObjectiveStatement("Carnage Mode: Previous High Score- "+PreferenceHandler.getHighScore());
            }
            else if(list.get(i).getKey().equals("enablePyroBottom")){
                makeSubstrings(list.get(i).getValue());
                // With two or more fields the second is parsed as the argument, so a value
                // '1&2.5&' passes 2.5; with one field, or none at all, the no-argument form runs,
                // since the size check comes before any read.
                if(substrings.size()>1)
                    world.enablePyroBottom(Float.parseFloat(substrings.get(1)));
                else
                    world.enablePyroBottom();
            }
            else if(list.get(i).getKey().equals("enablePyroTop")){
                makeSubstrings(list.get(i).getValue());
                // Same field rule as enablePyroBottom: the second field, when present, is the
                // argument.
                if(substrings.size()>1)
                    world.enablePyroTop(Float.parseFloat(substrings.get(1)));
                else
                    world.enablePyroTop();
            }
            else if(list.get(i).getKey().equals("enableCardboardRequirement")){
                //get a substring indicating the number of cardboard boxes to be spawned and the type of the cardboard boxes
                makeSubstrings(list.get(i).getValue());
                // The count is the first field; for the type, any text other than BROWN, including
                // brown in lower case, selects EXPLOSIVE.
                if(substrings.get(1).equals("BROWN"))//value is %x%type&
                    world.enableCardboardRequirement(Integer.parseInt(substrings.get(0)), Cardboard.CARDBOARDTYPE.BROWN);
                else
                    world.enableCardboardRequirement(Integer.parseInt(substrings.get(0)), Cardboard.CARDBOARDTYPE.EXPLOSIVE);
            }
            else if(list.get(i).getKey().equals("setImpulsiveCardboards")){
                makeSubstrings(list.get(i).getValue());
                world.setImpulsiveCardboards(true);
            }
            else if(list.get(i).getKey().equals("enableBombScoreObjective")){
                makeSubstrings(list.get(i).getValue());
                world.enableBombScoreObjective(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setHeatwaveTimeLimit")){
                makeSubstrings(list.get(i).getValue());
                world.setHeatwaveTimeLimit(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setPlayerType")){
                makeSubstrings(list.get(i).getValue());
                // The player type is stored through a static setter on GameScreen rather than on
                // the world.
                Attribute.PLAYERTYPE p=Attribute.getPlayerTypeByName(substrings.get(0));
                GameScreen.setPlayerType(p);
            }
            else if(list.get(i).getKey().equals("performanceKit")){
                makeSubstrings(list.get(i).getValue());
                // Four fields are required, the third included. Each flag can only switch its
                // preference on: a value other than 'true' leaves the stored preference as it was
                // rather than clearing it.
                if(substrings.get(0).equals("true"))
                    PreferenceHandler.putPowerPackActive(true);
                if(substrings.get(1).equals("true"))
                    PreferenceHandler.putShieldPackActive(true);
                //the third flag is read but not applied
                substrings.get(2).equals("true");
                // The fourth flag both stores the killshot preference and asks the world to add
                // the killshot button.
                if(substrings.get(3).equals("true")) {
                    PreferenceHandler.putKillshotPackActive(true);
                    world.addKillShotButton();
                }
            }

            else if(list.get(i).getKey().equals("setMaxEnemiesAtOneTime")){
                makeSubstrings(list.get(i).getValue());
                // Limit rules like this one read only the first field as an int; any further
                // fields are not read.
                world.setMaxEnemiesAtOneTime(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setMaxTotalEnemies")){
                makeSubstrings(list.get(i).getValue());
                world.setMaxTotalEnemies(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("enablePerpetualChase")){
                makeSubstrings(list.get(i).getValue());
                world.enablePerpetualChase((Integer.parseInt(substrings.get(0))));
            }
            else if(list.get(i).getKey().equals("setEnemyLevel")){
                makeSubstrings(list.get(i).getValue());
                // Names must match exactly, case included; an unknown name calls no setter, so the
                // enemy level stays at whatever the world already holds.
                if(substrings.get(0).equals("SLOW")){
                    world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);
                }
                else if(substrings.get(0).equals("F12D0")){
                    world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D0);
                }
                else if(substrings.get(0).equals("F12D2")){
                    world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D2);
                }
                else if(substrings.get(0).equals("F12D3")){
                    world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D3);
                }
                else if(substrings.get(0).equals("PERP")){
                    world.setEnemyLevel(Enemy.ENEMYLEVEL.PERP);
                }
                else if(substrings.get(0).equals("FASTEASY")){
                    world.setEnemyLevel(Enemy.ENEMYLEVEL.FASTEASY);
                }
                else if(substrings.get(0).equals("SPIDER")){
                    world.setEnemyLevel(Enemy.ENEMYLEVEL.SPIDER);
                }
            }

            else if(list.get(i).getKey().equals("activateTeamPlayer")){
                makeSubstrings(list.get(i).getValue());
                world.activateTeamPlayer();
            }
            else if(list.get(i).getKey().equals("setTeamPlayerRestTime")){
                makeSubstrings(list.get(i).getValue());
                world.setTeamPlayerRestTime(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("activateBalls")){
                makeSubstrings(list.get(i).getValue());
                world.activateBalls(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setLauncherpadEnabled")){
                // Flag keys such as this one take no fields and only ever set true; a list has no
                // way to switch them off through these entries.
                world.setLauncherpadEnabled(true);
            }
            else if(list.get(i).getKey().equals("setIsLauncherpadCentralised")){
                world.setIsLauncherpadCentralised(true);
            }
            else if(list.get(i).getKey().equals("setMaxOpponentMachines")){
                makeSubstrings(list.get(i).getValue());
                world.setMaxOpponentMachines(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setMaxOpponentMachinesAtOneTime")){
                makeSubstrings(list.get(i).getValue());
                world.setMaxOpponentMachinesAtOneTime(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setMaxFriendMachines")){
                makeSubstrings(list.get(i).getValue());
                world.setMaxFriendMachines(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setMaxFriendMachinesAtOneTime")){
                makeSubstrings(list.get(i).getValue());
                world.setMaxFriendMachinesAtOneTime(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setFriendMachineType")){
                makeSubstrings(list.get(i).getValue());
                // Only the two listed names are recognised; any other name leaves the friend
                // machine type unchanged.
                if(substrings.get(0).equals("FRIENDLIFE10"))
                    world.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE10);
                else if(substrings.get(0).equals("FRIENDLIFE12"))
                    world.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);
            }
            else if(list.get(i).getKey().equals("setFriendMachineDelayTimeLimit")){
                makeSubstrings(list.get(i).getValue());
                world.setFriendMachineDelayTimeLimit(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setOpponentMachineType")){
                makeSubstrings(list.get(i).getValue());
                // Exact-match name table; an unrecognised name calls no setter.
                if(substrings.get(0).equals("BLACKSTAR1"))
                    world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1);
                else if(substrings.get(0).equals("BLACKSTAR2"))
                    world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2);
                else if(substrings.get(0).equals("BLACKSTAR2FAST"))
                    world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2FAST);
                else if(substrings.get(0).equals("BLACKSTAR1FAST"))
                    world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1FAST);
                else if(substrings.get(0).equals("BLACKSTAR120LIFE"))
                    world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR120LIFE);
                else if(substrings.get(0).equals("BLACKSTAR220LIFE"))
                    world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR220LIFE);
                else if(substrings.get(0).equals("BLACKSTAR1FOOTBALL"))
                    world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1FOOTBALL);
                else if(substrings.get(0).equals("BLACKSTAR2FOOTBALL"))
                    world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2FOOTBALL);
            }
            else if(list.get(i).getKey().equals("setBypassOpponentMachinesEntry")){
                makeSubstrings(list.get(i).getValue());
                // Only the exact text 'false' turns the bypass off; anything else, including
                // 'False' or an empty field, turns it on.
                if(substrings.get(0).equals("false"))
                    world.setBypassOpponentMachinesEntry(false);
                else
                    world.setBypassOpponentMachinesEntry(true);
            }
            else if(list.get(i).getKey().equals("setMaxTotalRubble")){
                makeSubstrings(list.get(i).getValue());
                world.setMaxTotalRubble(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("setHeatwaveTimeLimit")){
                makeSubstrings(list.get(i).getValue());
                world.setHeatwaveTimeLimit(Integer.parseInt(substrings.get(0)));
            }
            else if(list.get(i).getKey().equals("forceLoadAssets")){
                makeSubstrings(list.get(i).getValue());
                // The opposite default to the bypass rule: only the exact text 'true' turns forced
                // loading on, anything else turns it off.
                if(substrings.get(0).equals("true"))
                    world.setForceLoadAssets(true);
                else
                    world.setForceLoadAssets(false);
            }
            else if(list.get(i).getKey().equals("setIsFootball")){
                // No fields; the key alone turns football mode on.
                world.setIsFootball(true);
            }
            else if(list.get(i).getKey().equals("setGoalRequirement")){
                makeSubstrings(list.get(i).getValue());
                world.setGoalRequirement(Integer.parseInt(substrings.get(0)));
            }
        }
    }

    /**
     * Single pass that turns object entries into game objects. Plain keys place at raw world
     * coordinates; Top keys scale x by xRatio but only offset y; Right and Bottom keys scale both;
     * Left keys only offset x and scale y. Sizes, angles and delays are never scaled. With startX
     * 150 and xRatio 1.2, an x of 100 becomes 270 through a Right key but 250 through a Left key.
     * Compound keys build several pieces from fixed offsets, and rule keys are passed over.
     */
    public void addObjects() {
        for(int i=0; i < list.size(); i++) {

            //primordial singular objects (these objects don't need any symmetry)
            if (list.get(i).getKey().equals("wall")) {//value is ...&%x%y&%width%height&...
                makeSubstrings(list.get(i).getValue());
                // Four float fields x, y, width and height at raw world coordinates; 'wall' and
                // 'buffer' differ only in the type name passed to Wall.
                world.getWalls().add(new Wall("wall", Float.parseFloat(substrings.get(0)), Float.parseFloat(substrings.get(1)), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            // A new if chain starts here. Since an entry's key can equal only one literal, the
            // split changes no result; it only means the entry is compared against more keys.
            if(list.get(i).getKey().equals("buffer")){
                makeSubstrings(list.get(i).getValue());
                world.getWalls().add(new Wall("buffer", Float.parseFloat(substrings.get(0)), Float.parseFloat(substrings.get(1)), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            else if(list.get(i).getKey().equals("tyre")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                // Tyres need just x and y.
                world.getTyres().add(new Tyre("tyre",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1))));
            }
            else if(list.get(i).getKey().equals("vent")){//value is ...&%x%y%angle&...
                makeSubstrings(list.get(i).getValue());
                world.getVents().add(new Vent("vent",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)),Float.parseFloat(substrings.get(2))));
            }
            else if(list.get(i).getKey().equals("barrel")){//value is ...&%x%y%boolean&...
                makeSubstrings(list.get(i).getValue());
                // Two fields give a flag of true; three fields parse it with Boolean.parseBoolean,
                // which is true only for 'true' in any letter case; any other field count adds no
                // barrel.
                if(substrings.size()==2)
                    world.getBarrel().add(new Barrel("barrel",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)),true));
                else if(substrings.size()==3)//assume that initialisation string will be ...&%x%y%boolean&...
                    world.getBarrel().add(new Barrel("barrel",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)),Boolean.parseBoolean(substrings.get(2))));
            }
            else if(list.get(i).getKey().equals("cardboard")){
                makeSubstrings(list.get(i).getValue());
                // The third field picks the type and anything except BROWN yields EXPLOSIVE. Both
                // trailing constructor flags are false for every cardboard built from the list.
                if(substrings.get(2).equals("BROWN"))
                    world.getCardboard().add(new Cardboard("cardboard", Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)), Cardboard.CARDBOARDTYPE.BROWN, false, false));
                else
                    world.getCardboard().add(new Cardboard("cardboard", Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)), Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
            }
            else if(list.get(i).getKey().equals("ball")){
                makeSubstrings(list.get(i).getValue());
                // List balls pass 150000 where the first ball from setupRules passes 1500, and
                // their last flag is false; no area rectangle is attached to them here.
                world.getBalls().add(new Ball("ball",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)),150000f,null,false, false));
            }
            else if(list.get(i).getKey().equals("bomb")){
                makeSubstrings(list.get(i).getValue());
                // Six fields: a type tag, then x, y, an integer and two floats. Only the exact tag
                // 'regular' gives a regular bomb and every other tag a powersource, so the
                // coordinates are always fields 1 and 2.
                if(substrings.get(0).equals("regular")) {
                    world.getBombs().add(new Bomb("bomb", Float.parseFloat(substrings.get(1)), Float.parseFloat(substrings.get(2)), Integer.parseInt(substrings.get(3)), Float.parseFloat(substrings.get(4)), Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.regular));
                }else
                    world.getBombs().add(new Bomb("bomb", Float.parseFloat(substrings.get(1)), Float.parseFloat(substrings.get(2)), Integer.parseInt(substrings.get(3)), Float.parseFloat(substrings.get(4)), Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.powersource));
            }
            else if(list.get(i).getKey().equals("cone")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                world.getCones().add(new Cone("cone",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1))));
            }
            else if(list.get(i).getKey().equals("spinner")){
                makeSubstrings(list.get(i).getValue());
                Spinner.SPINNERDIR dir;
                Spinner.SPINNERTYPE type;
                // Both choices are exact matches: any direction other than 'clockwise' gives
                // counterclockwise and any type other than 'cutter' gives normal.
                if(substrings.get(2).equals("clockwise"))
                    dir= Spinner.SPINNERDIR.clockwise;
                else
                    dir= Spinner.SPINNERDIR.counterclockwise;

                if(substrings.get(3).equals("cutter")){
                    type= Spinner.SPINNERTYPE.cutter;
                    world.getSpinners().add(new Spinner("spinner",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)),dir, type));
                }
                else {
                    type = Spinner.SPINNERTYPE.normal;
                    world.getSpinners().add(new Spinner("spinner",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)),dir,type));
                }
                //the substring format is to be ...&x&y&spinnerdir&spinnertype&...
            }
            else if(list.get(i).getKey().equals("piston")){
                makeSubstrings(list.get(i).getValue());
                // Only 'right' gives a rightward piston; any other text, 'Right' included, gives
                // left. The fourth field passes through as a float.
                if(substrings.get(2).equals("right")){
                    world.getPistons().add(new Piston("piston",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)),Piston.PISTONDIRECTION.right,Float.parseFloat(substrings.get(3))));
                }
                else world.getPistons().add(new Piston("piston",Float.parseFloat(substrings.get(0)),Float.parseFloat(substrings.get(1)),Piston.PISTONDIRECTION.left,Float.parseFloat(substrings.get(3))));

                //the substring format is to be ...&x&y&direction&activationDelayTime&...
            }
            else if(list.get(i).getKey().equals("groundmark")){
                makeSubstrings(list.get(i).getValue());
                // Only the 'spinnerMark' tag creates a mark; other tags add nothing and print
                // nothing, unlike an unknown lamppost tag.
                if(substrings.get(0).equals("spinnerMark")) {
                    world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS,Float.parseFloat(substrings.get(1)),Float.parseFloat(substrings.get(2)), Integer.parseInt(substrings.get(3))));
                }
            }
            else if(list.get(i).getKey().equals("bouncepad")){//format is ...&%x%y%angle&...
                makeSubstrings(list.get(i).getValue());
                // Three floats x, y and angle; the angle passes unchanged.
                world.getBouncepads().add(new Bouncepad("bouncePad",Float.parseFloat(substrings.get(0)), Float.parseFloat(substrings.get(1)),Float.parseFloat(substrings.get(2))));
            }
            else if(list.get(i).getKey().equals("lamppost")){
                //format is ...&search/lamp/flood/beacon&...
                makeSubstrings(list.get(i).getValue());
                // The first field picks the lamp kind and so how many fields follow: search and
                // beacon need six fields in all, lamp five and flood four. Only this plain key
                // accepts beacon; the Top, Right, Bottom and Left lamppost keys print the syntax
                // message for it.
                if(substrings.get(0).equals("search")){//&search%x%y%searchangle%positionangle&boolean%
                    world.getLampposts().add(new Lamppost("lamppost", Float.parseFloat(substrings.get(1)), Float.parseFloat(substrings.get(2)), Lamppost.LAMPTYPE.SEARCH, Float.parseFloat(substrings.get(3)), Float.parseFloat(substrings.get(4)), Boolean.parseBoolean(substrings.get(5)), true));
                }
                else if(substrings.get(0).equals("lamp")){//&lamp%direction%x%y%angle&
                    // Only the exact word 'rightward' gives RIGHTWARDS; any other direction text,
                    // 'rightwards' included, gives LEFTWARDS.
                    if(substrings.get(1).equals("rightward")){
                        world.getLampposts().add(new Lamppost("lamppost",Float.parseFloat(substrings.get(2)),Float.parseFloat(substrings.get(3)),Lamppost.LAMPTYPE.RIGHTWARDS,Float.parseFloat(substrings.get(4))));
                    }
                    else
                        world.getLampposts().add(new Lamppost("lamppost",Float.parseFloat(substrings.get(2)),Float.parseFloat(substrings.get(3)),Lamppost.LAMPTYPE.LEFTWARDS,Float.parseFloat(substrings.get(4))));
                }
                else if(substrings.get(0).equals("flood")){//&flood%x%y%lightAngle&
                    world.getLampposts().add(new Lamppost("lamppost", Float.parseFloat(substrings.get(1)), Float.parseFloat(substrings.get(2)),Lamppost.LAMPTYPE.FLOOD,Float.parseFloat(substrings.get(3))));
                }
                else if(substrings.get(0).equals("beacon")){
                    world.getLampposts().add(new Lamppost("lamppost", Float.parseFloat(substrings.get(1)), Float.parseFloat(substrings.get(2)), Lamppost.LAMPTYPE.BEACON, Float.parseFloat(substrings.get(3)), Float.parseFloat(substrings.get(4)), Boolean.parseBoolean(substrings.get(5)), true));
                }
                else System.out.println("Online Level Map ::::: Syntax Error in Lamppost.");

            }

            //SUPERSINGULAR OBJECTS FOR COMPOUNDING

            //spinner-bouncepad
            else if(list.get(i).getKey().equals("spinnerBouncepadTopRight")){
                // Compound layout whose positions come only from fixed offsets, not from the
                // entry's fields. x goes through topRightBottomX and y through topY, so the
                // numbers inside the helper calls scale with xRatio, the numbers added after them
                // do not, and the group keeps a fixed distance from startY. With startX 150,
                // startY 215 and xRatio 1 the first tyre lands at 665, 230.
                makeSubstrings(list.get(i).getValue());
                //adding tyres first
                world.getTyres().add(new Tyre("tyre",topRightBottomX(500)+15,topY(15)));
                // The second tyre sits 20 units before the first at xRatio 1 and 24 at xRatio 1.2,
                // since only the 480 and 500 inside the helper scale.
                world.getTyres().add(new Tyre("tyre",topRightBottomX(480)+15,topY(15)));
                //adding bouncepad second
                world.getBouncepads().add(new Bouncepad("bouncePad",topRightBottomX(505)+10,topY(85),190));
                //adding tyres third
                world.getTyres().add(new Tyre("tyre",topRightBottomX(500)+150+20+15,topY(85)));
                world.getTyres().add(new Tyre("tyre",topRightBottomX(500)+150+20+15,topY(75)));
                //adding the spinners
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(542)+15,topY(297)+83, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
                // The two spinners turn opposite ways, 158 apart in x and 83 apart in y, the first
                // having the larger y; the 15 by 5 buffer that follows sits 10 before the second
                // spinner's y.
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(542)+158+15,topY(297), Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
                //adding the wall in the middle
                world.getWalls().add(new Wall("buffer",topRightBottomX(542)+158+10+70,topY(297)-10, 15,5));
            }
            else if(list.get(i).getKey().equals("spinnerBouncepadTopLeft")){
                // Left-hand counterpart of the top-right compound, with one tyre in its first
                // group. Its x values still go through topRightBottomX rather than leftX, so at
                // xRatio 1.2 the 120 becomes 144 past startX before the minus 10.
                makeSubstrings(list.get(i).getValue());
                //adding tyres first
                world.getTyres().add(new Tyre("tyre",topRightBottomX(120)-10,topY(15)));
                //adding bouncepad second
                world.getBouncepads().add(new Bouncepad("bouncePad",topRightBottomX(100),topY(85),170));
                //adding tyres third
                world.getTyres().add(new Tyre("tyre",topRightBottomX(10)+20-10,topY(85)));
                world.getTyres().add(new Tyre("tyre",topRightBottomX(10)+20-10,topY(75)));
                //adding the spinners
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(42)-10,topY(297), Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(42)+158-10,topY(297)+83, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
                //adding the wall in the middle
                world.getWalls().add(new Wall("buffer",topRightBottomX(42),topY(297)-10, 15,5));
            }
            else if(list.get(i).getKey().equals("spinnerBouncepadBottomLeft")){
                // Bottom compounds place y through leftRightBottomY, so y scales with yRatio
                // before the fixed subtractions: with startY 215 and yRatio 1 the first tyre sits
                // at 215 + 1319 - 60 = 1474. The bouncepad angles mirror across the four
                // compounds: 190 and 170 at the top, 10 here and -10 in the bottom-right one.
                makeSubstrings(list.get(i).getValue());
                //adding tyres first
                world.getTyres().add(new Tyre("tyre",topRightBottomX(100),leftRightBottomY(1319)-60));
                //adding bouncepad second
                world.getBouncepads().add(new Bouncepad("bouncePad",topRightBottomX(100),leftRightBottomY(1249)-50,10));
                //adding tyres third
                world.getTyres().add(new Tyre("tyre",topRightBottomX(10)+20,leftRightBottomY(1249)-60));
                world.getTyres().add(new Tyre("tyre",topRightBottomX(10)+20,leftRightBottomY(1239)-60));
                //adding the spinners
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(12),leftRightBottomY(1034)-100+83, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(12)+158,leftRightBottomY(1034)-100, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
                //adding the wall in the middle
                world.getWalls().add(new Wall("buffer",topRightBottomX(12),leftRightBottomY(1034)+5+83, 15,5));
            }
            else if(list.get(i).getKey().equals("spinnerBouncepadBottomRight")){
                // Same kinds of pieces as the bottom-left compound moved toward the right edge;
                // here the 83 y offset goes to the second spinner rather than the first, and the
                // buffer sits past the second spinner's x.
                makeSubstrings(list.get(i).getValue());
                //adding tyres first
                world.getTyres().add(new Tyre("tyre",topRightBottomX(500)+15,leftRightBottomY(1319)-60));
                world.getTyres().add(new Tyre("tyre",topRightBottomX(520)+15,leftRightBottomY(1319)-60));
                //adding bouncepad second
                world.getBouncepads().add(new Bouncepad("bouncePad",topRightBottomX(505)+15,leftRightBottomY(1249)-50,-10));
                //adding tyres third
                world.getTyres().add(new Tyre("tyre",topRightBottomX(500)+150+20+15,leftRightBottomY(1249)-60));
                world.getTyres().add(new Tyre("tyre",topRightBottomX(500)+150+20+15,leftRightBottomY(1239)-60));
                //adding the spinners
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(542)+15,leftRightBottomY(1034)-100, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(542)+158+15,leftRightBottomY(1034)-100+83, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
                //adding the wall in the middle
                world.getWalls().add(new Wall("buffer",topRightBottomX(542)+158+90+10,leftRightBottomY(1034)+10+83, 15,5));
            }

            //a pair of spinners, shifted by the given x and y offsets
            else if(list.get(i).getKey().equals("spinnerPairTopRight")){
                // Two fields, an x shift and a y shift, added after scaling, so they move the pair
                // in world units whatever xRatio is. With startX 150, startY 215, xRatio 1 and
                // zero shifts the spinners sit at 182, 512 and 340, 595.
                makeSubstrings(list.get(i).getValue());
                //two vertically aligned spinners at an adjusted distance
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(42)-10+Float.parseFloat(substrings.get(0)),topY(297)+Float.parseFloat(substrings.get(1)), Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
                world.getSpinners().add(new Spinner("spinner",topRightBottomX(42)+158-10+Float.parseFloat(substrings.get(0)),83+topY(297)+Float.parseFloat(substrings.get(1)), Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
            }
            //single objects positioned relative to the top of the game area
            else if(list.get(i).getKey().equals("wallTop")){//value is ...&%x%y&%width%height&...
                makeSubstrings(list.get(i).getValue());
                // Top keys: x becomes startX + xRatio * x, y only startY + y, and width and height
                // stay as given.
                world.getWalls().add(new Wall("wall", topRightBottomX(Float.parseFloat(substrings.get(0))), topY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            else if(list.get(i).getKey().equals("bufferTop")){//value is ...&%x%y&%width%height&...
                makeSubstrings(list.get(i).getValue());
                world.getWalls().add(new Wall("buffer", topRightBottomX(Float.parseFloat(substrings.get(0))), topY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            else if(list.get(i).getKey().equals("tyreTop")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                world.getTyres().add(new Tyre("tyre",topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1)))));
            }
            else if(list.get(i).getKey().equals("barrelTop")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                // The positioned barrel keys take no third field and always pass true, unlike the
                // plain barrel key.
                world.getBarrel().add(new Barrel("barrel",topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1))),true));
            }
            else if(list.get(i).getKey().equals("cardboardTop")){
                makeSubstrings(list.get(i).getValue());
                // Positioned cardboard keeps the plain field order x, y, type, with the same
                // BROWN-or-EXPLOSIVE rule.
                if(substrings.get(2).equals("BROWN"))
                    world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1))), Cardboard.CARDBOARDTYPE.BROWN, false, false));
                else
                    world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1))), Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
            }
            else if(list.get(i).getKey().equals("ballTop")){
                makeSubstrings(list.get(i).getValue());
                // Same 150000 and flags as the plain ball; only the position changes.
                world.getBalls().add(new Ball("ball",topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1))),150000f,null,false,false));
            }
            else if(list.get(i).getKey().equals("bombTop")){
                makeSubstrings(list.get(i).getValue());
                // Positioned bombs keep the six-field layout with the tag first, so the
                // coordinates passed to the helpers are fields 1 and 2.
                if(substrings.get(0).equals("regular"))
                    world.getBombs().add(new Bomb("bomb", topRightBottomX(Float.parseFloat(substrings.get(1))),topY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3)),Float.parseFloat(substrings.get(4)),Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.regular));
                else
                    world.getBombs().add(new Bomb("bomb", topRightBottomX(Float.parseFloat(substrings.get(1))),topY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3)), Float.parseFloat(substrings.get(4)), Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.powersource));
            }
            else if(list.get(i).getKey().equals("coneTop")){
                makeSubstrings(list.get(i).getValue());
                world.getCones().add(new Cone("cone",topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1)))));
            }
            else if(list.get(i).getKey().equals("spinnerTop")){
                makeSubstrings(list.get(i).getValue());
                Spinner.SPINNERDIR dir;
                Spinner.SPINNERTYPE type;
                // Spinner fields and defaults match the plain spinner; only x and y go through the
                // helpers.
                if(substrings.get(2).equals("clockwise"))
                    dir= Spinner.SPINNERDIR.clockwise;
                else
                    dir= Spinner.SPINNERDIR.counterclockwise;

                if(substrings.get(3).equals("cutter")){
                    type= Spinner.SPINNERTYPE.cutter;
                    world.getSpinners().add(new Spinner("spinner",topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1))),dir, type));
                }
                else {
                    type = Spinner.SPINNERTYPE.normal;
                    world.getSpinners().add(new Spinner("spinner",topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1))),dir,type));
                }
                //the substring format is to be ...&x&y&spinnerdir&spinnertype&...
            }
            else if(list.get(i).getKey().equals("pistonTop")){
                makeSubstrings(list.get(i).getValue());
                // Only the position is mapped; the fourth field passes unchanged whatever the
                // ratios.
                if(substrings.get(2).equals("right")){
                    world.getPistons().add(new Piston("piston",topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1))),Piston.PISTONDIRECTION.right,Float.parseFloat(substrings.get(3))));
                }
                else world.getPistons().add(new Piston("piston",topRightBottomX(Float.parseFloat(substrings.get(0))),topY(Float.parseFloat(substrings.get(1))),Piston.PISTONDIRECTION.left,Float.parseFloat(substrings.get(3))));

                //the substring format is to be ...&x&y&direction&activationDelayTime&...
            }
            else if(list.get(i).getKey().equals("groundmarkTop")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("spinnerMark")) {
                    // The tag is field 0, x and y are fields 1 and 2, and the integer in field 3
                    // passes unchanged.
                    world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS,topRightBottomX(Float.parseFloat(substrings.get(1))),topY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3))));
                }
            }
            else if(list.get(i).getKey().equals("bouncepadTop")) {//format is ...&%x%y%angle&...
                makeSubstrings(list.get(i).getValue());
                // Only the position is mapped; the angle is never scaled.
                world.getBouncepads().add(new Bouncepad("bouncePad", topRightBottomX(Float.parseFloat(substrings.get(0))), topY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2))));
            }
            else if(list.get(i).getKey().equals("lamppostTop")){
                //format is ...&search/lamp/flood&...
                makeSubstrings(list.get(i).getValue());
                // The Top variant recognises search, lamp and flood; a beacon tag reaches the
                // syntax message and adds no lamppost.
                if(substrings.get(0).equals("search")){//&search%x%y%searchangle%positionangle%boolean&
                    world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(Float.parseFloat(substrings.get(1))), topY(Float.parseFloat(substrings.get(2))), Lamppost.LAMPTYPE.SEARCH, Float.parseFloat(substrings.get(3)), Float.parseFloat(substrings.get(4)), Boolean.parseBoolean(substrings.get(5)), true));
                }
                else if(substrings.get(0).equals("lamp")){//&lamp%direction%x%y%angle&
                    if(substrings.get(1).equals("rightward")){
                        world.getLampposts().add(new Lamppost("lamppost", topRightBottomX(Float.parseFloat(substrings.get(2))), topY(Float.parseFloat(substrings.get(3))), Lamppost.LAMPTYPE.RIGHTWARDS, Float.parseFloat(substrings.get(4))));
                    }
                    else
                        world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(Float.parseFloat(substrings.get(2))), topY(Float.parseFloat(substrings.get(3))), Lamppost.LAMPTYPE.LEFTWARDS, Float.parseFloat(substrings.get(4))));
                }
                else if(substrings.get(0).equals("flood")){//&flood%x%y%lightAngle&
                    world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(Float.parseFloat(substrings.get(1))), topY(Float.parseFloat(substrings.get(2))), Lamppost.LAMPTYPE.FLOOD, Float.parseFloat(substrings.get(3))));
                }
                else System.out.println("Online Level Map ::::: Syntax Error in Lamppost.");

            }

            // Right keys scale both axes: x is startX + xRatio * x and y is startY + yRatio * y,
            // so with startY 215 and yRatio 1.2 a y of 100 becomes 335.
            if(list.get(i).getKey().equals("wallRight")) {//value is ...&%x%y&%width%height&...
                makeSubstrings(list.get(i).getValue());
                world.getWalls().add(new Wall("wall", topRightBottomX(Float.parseFloat(substrings.get(0))), leftRightBottomY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            if(list.get(i).getKey().equals("bufferRight")){//value is ...&%x%y&%width%height&...
                makeSubstrings(list.get(i).getValue());
                world.getWalls().add(new Wall("buffer", topRightBottomX(Float.parseFloat(substrings.get(0))), leftRightBottomY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            else if(list.get(i).getKey().equals("tyreRight")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                world.getTyres().add(new Tyre("tyre",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1)))));
            }
            else if(list.get(i).getKey().equals("barrelRight")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                // As with the Top variant, the barrel flag is always true.
                world.getBarrel().add(new Barrel("barrel",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),true));
            }
            else if(list.get(i).getKey().equals("cardboardRight")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(2).equals("BROWN"))
                    world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))), Cardboard.CARDBOARDTYPE.BROWN, false, false));
                else
                    world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))), Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
            }
            else if(list.get(i).getKey().equals("ballRight")){
                makeSubstrings(list.get(i).getValue());
                world.getBalls().add(new Ball("ball",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),150000f,null,false,false));
            }
            else if(list.get(i).getKey().equals("bombRight")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("regular"))
                    world.getBombs().add(new Bomb("bomb", topRightBottomX(Float.parseFloat(substrings.get(1))),leftRightBottomY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3)),Float.parseFloat(substrings.get(4)),Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.regular));
                else
                    world.getBombs().add(new Bomb("bomb", topRightBottomX(Float.parseFloat(substrings.get(1))),leftRightBottomY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3)), Float.parseFloat(substrings.get(4)), Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.powersource));
            }
            else if(list.get(i).getKey().equals("coneRight")){
                makeSubstrings(list.get(i).getValue());
                world.getCones().add(new Cone("cone",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1)))));
            }
            else if(list.get(i).getKey().equals("spinnerRight")){
                makeSubstrings(list.get(i).getValue());
                Spinner.SPINNERDIR dir;
                Spinner.SPINNERTYPE type;
                if(substrings.get(2).equals("clockwise"))
                    dir= Spinner.SPINNERDIR.clockwise;
                else
                    dir= Spinner.SPINNERDIR.counterclockwise;

                if(substrings.get(3).equals("cutter")){
                    type= Spinner.SPINNERTYPE.cutter;
                    world.getSpinners().add(new Spinner("spinner",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),dir, type));
                }
                else {
                    type = Spinner.SPINNERTYPE.normal;
                    world.getSpinners().add(new Spinner("spinner",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),dir,type));
                }
                //the substring format is to be ...&x&y&spinnerdir&spinnertype&...
            }
            else if(list.get(i).getKey().equals("pistonRight")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(2).equals("right")){
                    world.getPistons().add(new Piston("piston",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),Piston.PISTONDIRECTION.right,Float.parseFloat(substrings.get(3))));
                }
                else world.getPistons().add(new Piston("piston",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),Piston.PISTONDIRECTION.left,Float.parseFloat(substrings.get(3))));

                //the substring format is to be ...&x&y&direction&activationDelayTime&...
            }
            else if(list.get(i).getKey().equals("groundmarkRight")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("spinnerMark")) {
                    world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS,topRightBottomX(Float.parseFloat(substrings.get(1))),leftRightBottomY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3))));
                }
            }
            else if(list.get(i).getKey().equals("bouncepadRight")) {//format is ...&%x%y%angle&...
                makeSubstrings(list.get(i).getValue());
                world.getBouncepads().add(new Bouncepad("bouncePad", topRightBottomX(Float.parseFloat(substrings.get(0))), leftRightBottomY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2))));
            }
            else if(list.get(i).getKey().equals("lamppostRight")){
                //format is ...&search/lamp/flood&...
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("search")){//&search%x%y%searchangle%positionangle%boolean&
                    // Angles and the boolean pass through unscaled; only x and y are mapped.
                    world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(Float.parseFloat(substrings.get(1))), leftRightBottomY(Float.parseFloat(substrings.get(2))), Lamppost.LAMPTYPE.SEARCH, Float.parseFloat(substrings.get(3)), Float.parseFloat(substrings.get(4)), Boolean.parseBoolean(substrings.get(5)), true));
                }
                else if(substrings.get(0).equals("lamp")){//&lamp%direction%x%y%angle&
                    if(substrings.get(1).equals("rightward")){
                        world.getLampposts().add(new Lamppost("lamppost", topRightBottomX(Float.parseFloat(substrings.get(2))), leftRightBottomY(Float.parseFloat(substrings.get(3))), Lamppost.LAMPTYPE.RIGHTWARDS, Float.parseFloat(substrings.get(4))));
                    }
                    else
                        world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(Float.parseFloat(substrings.get(2))), leftRightBottomY(Float.parseFloat(substrings.get(3))), Lamppost.LAMPTYPE.LEFTWARDS, Float.parseFloat(substrings.get(4))));
                }
                else if(substrings.get(0).equals("flood")){//&flood%x%y%lightAngle&
                    world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(Float.parseFloat(substrings.get(1))), leftRightBottomY(Float.parseFloat(substrings.get(2))), Lamppost.LAMPTYPE.FLOOD, Float.parseFloat(substrings.get(3))));
                }
                else System.out.println("Online Level Map ::::: Syntax Error in Lamppost.");

            }

            // Bottom keys map through the same two helpers as Right keys, so for example
            // coneBottom and coneRight with equal fields build identical cones.
            if(list.get(i).getKey().equals("wallBottom")) {//value is ...&%x%y&%width%height&...
                makeSubstrings(list.get(i).getValue());
                world.getWalls().add(new Wall("wall", topRightBottomX(Float.parseFloat(substrings.get(0))), leftRightBottomY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            if(list.get(i).getKey().equals("bufferBottom")){//value is ...&%x%y&%width%height&...
                makeSubstrings(list.get(i).getValue());
                world.getWalls().add(new Wall("buffer", topRightBottomX(Float.parseFloat(substrings.get(0))), leftRightBottomY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            else if(list.get(i).getKey().equals("tyreBottom")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                world.getTyres().add(new Tyre("tyre",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1)))));
            }
            else if(list.get(i).getKey().equals("barrelBottom")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                world.getBarrel().add(new Barrel("barrel",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),true));
            }
            else if(list.get(i).getKey().equals("cardboardBottom")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(2).equals("BROWN"))
                    world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))), Cardboard.CARDBOARDTYPE.BROWN, false, false));
                else
                    world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))), Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
            }
            else if(list.get(i).getKey().equals("ballBottom")){
                makeSubstrings(list.get(i).getValue());
                world.getBalls().add(new Ball("ball",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),150000f,null,false,false));
            }
            else if(list.get(i).getKey().equals("bombBottom")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("regular"))
                    world.getBombs().add(new Bomb("bomb", topRightBottomX(Float.parseFloat(substrings.get(1))),leftRightBottomY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3)),Float.parseFloat(substrings.get(4)),Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.regular));
                else
                    world.getBombs().add(new Bomb("bomb", topRightBottomX(Float.parseFloat(substrings.get(1))),leftRightBottomY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3)), Float.parseFloat(substrings.get(4)), Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.powersource));
            }
            else if(list.get(i).getKey().equals("coneBottom")){
                makeSubstrings(list.get(i).getValue());
                world.getCones().add(new Cone("cone",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1)))));
            }
            else if(list.get(i).getKey().equals("spinnerBottom")){
                makeSubstrings(list.get(i).getValue());
                Spinner.SPINNERDIR dir;
                Spinner.SPINNERTYPE type;
                if(substrings.get(2).equals("clockwise"))
                    dir= Spinner.SPINNERDIR.clockwise;
                else
                    dir= Spinner.SPINNERDIR.counterclockwise;

                if(substrings.get(3).equals("cutter")){
                    type= Spinner.SPINNERTYPE.cutter;
                    world.getSpinners().add(new Spinner("spinner",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),dir, type));
                }
                else {
                    type = Spinner.SPINNERTYPE.normal;
                    world.getSpinners().add(new Spinner("spinner",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),dir,type));
                }
                //the substring format is to be ...&x&y&spinnerdir&spinnertype&...
            }
            else if(list.get(i).getKey().equals("pistonBottom")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(2).equals("right")){
                    world.getPistons().add(new Piston("piston",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),Piston.PISTONDIRECTION.right,Float.parseFloat(substrings.get(3))));
                }
                else world.getPistons().add(new Piston("piston",topRightBottomX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),Piston.PISTONDIRECTION.left,Float.parseFloat(substrings.get(3))));

                //the substring format is to be ...&x&y&direction&activationDelayTime&...
            }
            else if(list.get(i).getKey().equals("groundmarkBottom")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("spinnerMark")) {
                    world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS,topRightBottomX(Float.parseFloat(substrings.get(1))),leftRightBottomY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3))));
                }
            }
            else if(list.get(i).getKey().equals("bouncepadBottom")) {//format is ...&%x%y%angle&...
                makeSubstrings(list.get(i).getValue());
                world.getBouncepads().add(new Bouncepad("bouncePad", topRightBottomX(Float.parseFloat(substrings.get(0))), leftRightBottomY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2))));
            }
            else if(list.get(i).getKey().equals("lamppostBottom")){
                //format is ...&search/lamp/flood&...
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("search")){//&search%x%y%searchangle%positionangle%boolean&
                    world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(Float.parseFloat(substrings.get(1))), leftRightBottomY(Float.parseFloat(substrings.get(2))), Lamppost.LAMPTYPE.SEARCH, Float.parseFloat(substrings.get(3)), Float.parseFloat(substrings.get(4)), Boolean.parseBoolean(substrings.get(5)), true));
                }
                else if(substrings.get(0).equals("lamp")){//&lamp%direction%x%y%angle&
                    if(substrings.get(1).equals("rightward")){
                        world.getLampposts().add(new Lamppost("lamppost", topRightBottomX(Float.parseFloat(substrings.get(2))), leftRightBottomY(Float.parseFloat(substrings.get(3))), Lamppost.LAMPTYPE.RIGHTWARDS, Float.parseFloat(substrings.get(4))));
                    }
                    else
                        world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(Float.parseFloat(substrings.get(2))), leftRightBottomY(Float.parseFloat(substrings.get(3))), Lamppost.LAMPTYPE.LEFTWARDS, Float.parseFloat(substrings.get(4))));
                }
                else if(substrings.get(0).equals("flood")){//&flood%x%y%lightAngle&
                    world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(Float.parseFloat(substrings.get(1))), leftRightBottomY(Float.parseFloat(substrings.get(2))), Lamppost.LAMPTYPE.FLOOD, Float.parseFloat(substrings.get(3))));
                }
                else System.out.println("Online Level Map ::::: Syntax Error in Lamppost.");

            }

            // Left keys offset x without scaling, so an x of -100 always means 100 units before
            // startX whatever xRatio is, while y still scales with yRatio.
            if(list.get(i).getKey().equals("wallLeft")) {//value is ...&%x%y&%width%height&...
                makeSubstrings(list.get(i).getValue());
                world.getWalls().add(new Wall("wall", leftX(Float.parseFloat(substrings.get(0))), leftRightBottomY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            if(list.get(i).getKey().equals("bufferLeft")){//value is ...&%x%y&%width%height&...
                makeSubstrings(list.get(i).getValue());
                world.getWalls().add(new Wall("buffer", leftX(Float.parseFloat(substrings.get(0))), leftRightBottomY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2)), Float.parseFloat(substrings.get(3))));
            }
            else if(list.get(i).getKey().equals("tyreLeft")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                world.getTyres().add(new Tyre("tyre",leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1)))));
            }
            else if(list.get(i).getKey().equals("barrelLeft")){//value is ...&%x%y&...
                makeSubstrings(list.get(i).getValue());
                // The barrel flag is always true here too.
                world.getBarrel().add(new Barrel("barrel",leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),true));
            }
            else if(list.get(i).getKey().equals("cardboardLeft")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(2).equals("BROWN"))
                    world.getCardboard().add(new Cardboard("cardboard", leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))), Cardboard.CARDBOARDTYPE.BROWN, false, false));
                else
                    world.getCardboard().add(new Cardboard("cardboard", leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))), Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
            }
            else if(list.get(i).getKey().equals("ballLeft")){
                makeSubstrings(list.get(i).getValue());
                world.getBalls().add(new Ball("ball",leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),150000f,null,false,false));
            }
            else if(list.get(i).getKey().equals("bombLeft")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("regular"))
                    world.getBombs().add(new Bomb("bomb", leftX(Float.parseFloat(substrings.get(1))),leftRightBottomY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3)),Float.parseFloat(substrings.get(4)),Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.regular));
                else
                    world.getBombs().add(new Bomb("bomb", leftX(Float.parseFloat(substrings.get(1))),leftRightBottomY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3)), Float.parseFloat(substrings.get(4)), Float.parseFloat(substrings.get(5)), Bomb.BOMBTYPE.powersource));
            }
            else if(list.get(i).getKey().equals("coneLeft")){
                makeSubstrings(list.get(i).getValue());
                world.getCones().add(new Cone("cone",leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1)))));
            }
            else if(list.get(i).getKey().equals("spinnerLeft")){
                makeSubstrings(list.get(i).getValue());
                Spinner.SPINNERDIR dir;
                Spinner.SPINNERTYPE type;
                if(substrings.get(2).equals("clockwise"))
                    dir= Spinner.SPINNERDIR.clockwise;
                else
                    dir= Spinner.SPINNERDIR.counterclockwise;

                if(substrings.get(3).equals("cutter")){
                    type= Spinner.SPINNERTYPE.cutter;
                    world.getSpinners().add(new Spinner("spinner",leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),dir, type));
                }
                else {
                    type = Spinner.SPINNERTYPE.normal;
                    world.getSpinners().add(new Spinner("spinner",leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),dir,type));
                }
                //the substring format is to be ...&x&y&spinnerdir&spinnertype&...
            }
            else if(list.get(i).getKey().equals("pistonLeft")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(2).equals("right")){
                    world.getPistons().add(new Piston("piston",leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),Piston.PISTONDIRECTION.right,Float.parseFloat(substrings.get(3))));
                }
                else world.getPistons().add(new Piston("piston",leftX(Float.parseFloat(substrings.get(0))),leftRightBottomY(Float.parseFloat(substrings.get(1))),Piston.PISTONDIRECTION.left,Float.parseFloat(substrings.get(3))));

                //the substring format is to be ...&x&y&direction&activationDelayTime&...
            }
            else if(list.get(i).getKey().equals("groundmarkLeft")){
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("spinnerMark")) {
                    world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS,leftX(Float.parseFloat(substrings.get(1))),leftRightBottomY(Float.parseFloat(substrings.get(2))), Integer.parseInt(substrings.get(3))));
                }
            }
            else if(list.get(i).getKey().equals("bouncepadLeft")) {//format is ...&%x%y%angle&...
                makeSubstrings(list.get(i).getValue());
                world.getBouncepads().add(new Bouncepad("bouncePad", leftX(Float.parseFloat(substrings.get(0))), leftRightBottomY(Float.parseFloat(substrings.get(1))), Float.parseFloat(substrings.get(2))));
            }
            else if(list.get(i).getKey().equals("lamppostLeft")){
                //format is ...&search/lamp/flood&...
                makeSubstrings(list.get(i).getValue());
                if(substrings.get(0).equals("search")){//&search%x%y%searchangle%positionangle%boolean&
                    // Like the other side variants, this one takes search, lamp and flood but no
                    // beacon.
                    world.getLampposts().add(new Lamppost("lamppost",leftX(Float.parseFloat(substrings.get(1))), leftRightBottomY(Float.parseFloat(substrings.get(2))), Lamppost.LAMPTYPE.SEARCH, Float.parseFloat(substrings.get(3)), Float.parseFloat(substrings.get(4)), Boolean.parseBoolean(substrings.get(5)), true));
                }
                else if(substrings.get(0).equals("lamp")){//&lamp%direction%x%y%angle&
                    if(substrings.get(1).equals("rightward")){
                        world.getLampposts().add(new Lamppost("lamppost", leftX(Float.parseFloat(substrings.get(2))), leftRightBottomY(Float.parseFloat(substrings.get(3))), Lamppost.LAMPTYPE.RIGHTWARDS, Float.parseFloat(substrings.get(4))));
                    }
                    else
                        world.getLampposts().add(new Lamppost("lamppost",leftX(Float.parseFloat(substrings.get(2))), leftRightBottomY(Float.parseFloat(substrings.get(3))), Lamppost.LAMPTYPE.LEFTWARDS, Float.parseFloat(substrings.get(4))));
                }
                else if(substrings.get(0).equals("flood")){//&flood%x%y%lightAngle&
                    world.getLampposts().add(new Lamppost("lamppost",leftX(Float.parseFloat(substrings.get(1))), leftRightBottomY(Float.parseFloat(substrings.get(2))), Lamppost.LAMPTYPE.FLOOD, Float.parseFloat(substrings.get(3))));
                }
                else System.out.println("Online Level Map ::::: Syntax Error in Lamppost.");

            }
        }
    }


    //splits the value on '&'; text after the last '&' is dropped
    public void makeSubstrings(String current){
        // Walks the string once and cuts a field at each '&', starting after the previous one.
        // '10&20&' gives 10 and 20, '10&20' only 10, '&5&' an empty first field then 5, and an
        // empty or '&'-free value no fields at all, after which any get(0) by the caller throws.
        int prevStartPoint=0;
        // Clearing first makes the list hold only this value's fields, so no branch can read a
        // leftover field from an earlier entry.
        substrings.clear();
        for(int i=0; i < current.length(); i++){
            if(current.charAt(i)=='&'){
                substrings.add(current.substring(prevStartPoint,i));
                prevStartPoint=i+1;
            }
        }
    }


    //outlines the game area with four walls
    private void setUpGameArea(float xRatio, float yRatio){
        //top side
        world.getWalls().add(new Wall("wall", startX, startY, 750*xRatio - 10, 10));
        //left side
        world.getWalls().add(new Wall("wall", startX, startY, 10, 1334*yRatio + 16));
        //right side
        world.getWalls().add(new Wall("wall", startX + 750*xRatio - 10, startY, 10, (1334*yRatio) + 16));
        //bottom side
        world.getWalls().add(new Wall("wall", startX, startY+ 1334*yRatio - 9, 750*xRatio, 10));
    }

    //position helpers relative to the game area origin, scaled by the area ratios where noted

    private float topRightBottomX(float input){
        // Scaled x: startX 150, xRatio 1.2 and input 500 give 150 + 600 = 750. Top, Right and
        // Bottom keys, the compounds and most periphery pieces use it.
        return startX + xRatio * input;
    }
    /**
     * Unscaled x used by Left keys and parts of the periphery: input 500 with startX 150 gives 650
     * at any xRatio.
     */
    private float leftX(float input){
        return startX + input;
    }
    /**
     * Scaled y used by Right, Bottom and Left keys: startY 215, yRatio 1.2 and input 1000 give
     * 1415.
     */
    private float leftRightBottomY(float input){
        return startY + yRatio *input;
    }
    /**
     * Unscaled y used by Top keys and the top compounds, so their objects keep a fixed distance
     * from startY however large yRatio grows.
     */
    private float topY(float input){
        return startY + input;
    }


    //periphery generation

    private void makePeriphery(){
        //decorates the surroundings of the game area with one of four random layouts

        float x_secondPyro=world.getGameAreaRect().x+world.getGameAreaRect().width*(0.71f)-15-50;
        // x_secondPyro, set just above, is the area x plus 71 percent of its width minus 65: for x
        // 150 and width 750 it is 617.5. It anchors the second top and bottom boundary segments
        // and the centre-right pieces. The angle draw gives 0, 22.5 or 45.
        float angle=22.5f*rand.nextInt(3);

        // Only the 0 draw leaves no remainder, so it becomes 45; decorations therefore lean at
        // 22.5 one time in three and at 45 otherwise.
        if(angle%90==0){
            angle+=45;
        }

        // The boundary, barrier and van types are drawn once per call so every piece of a layout
        // agrees. Storing pickupTruckType before the cases run makes each later getRandomTruckType
        // call return the other van. A second makePeriphery entry flips the stored van, because
        // the field is already set when it is drawn again.
        GroundMark.GROUNDMARKTYPE wallTypeHori=getBoundaryTypeHori();
        GroundMark.GROUNDMARKTYPE wallTypeVert=getBoundaryTypeVert();
        GroundMark.GROUNDMARKTYPE barrierType=getBarrierType();
        pickupTruckType=getRandomTruckType();

        //implement first the vertical and horizontal segmentation

        float vertDist=1334*yRatio;

        // Side segments divide vertDist = 1334 * yRatio: the first starts 10 percent in, the
        // second at 55 percent (35 percent length plus 20), each 35 percent long, leaving a 10
        // percent gap in the middle. With startY 215 and yRatio 1 they start at 348.4 and 948.7,
        // each 466.9 long.
        float sidewallStart1=startY+vertDist/10.0f;
        float sidewallLength=vertDist*0.35f;
        float sidewallStart2=startY+sidewallLength+2*vertDist/10.0f;

        //implement special effects with the rods
        float rodOffsetWidth=0;
        // A rod barrier type sets its offset to 5: vertical rods move the left segments 10 toward
        // larger x and the right ones 5 times xRatio toward smaller x, and horizontal rods widen
        // the top segments by 5 and move the bottom ones 5 toward smaller y.
        float rodOffsetHeight=0;


        if(wallTypeVert==GroundMark.GROUNDMARKTYPE.RODBARRIERV)
            rodOffsetWidth=5;
        if(wallTypeHori==GroundMark.GROUNDMARKTYPE.RODBARRIERH)
            rodOffsetHeight=5;


        // One of four hand-placed layouts is chosen with equal odds. Every piece goes through the
        // helpers or the area rectangle, so the layout follows the area's origin and size;
        // negative inputs such as leftX(-100) or topY(-250) put pieces outside the outline.
        switch(rand.nextInt(4)){
            case 0:
                // Layout 0 puts a search lamp past the right and bottom edges, shrubs, a red
                // beacon and a caravan at negative top offsets, a lamp and a tent at negative x
                // offsets, the two vans with barriers on opposite sides, and all eight boundary
                // segments.
                world.getLampposts().add(new Lamppost("lamppost", topRightBottomX(800), leftRightBottomY(1359), Lamppost.LAMPTYPE.SEARCH, 1000, 215, true, true));

                //Shrub1
                world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(50),topY(-250),95));
                //red beacon1
                world.getRedBeacons().add(new RedBeacon("redBeacon",topRightBottomX(250),topY(-110),10));
                //shrub2
                world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(570),topY(-230),95));
                //singular caravan
                world.getGroundObjects().add(new GroundMark(getRandomCaravanType(),topRightBottomX(680),topY(-130),45));
                //Lamppost advanced lookout
                world.getLampposts().add(new Lamppost("lamppost", leftX(-100) , leftRightBottomY(100), Lamppost.LAMPTYPE.RIGHTWARDS,27));
                //Tent
                world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.TENT, leftX(-270), leftRightBottomY(250), 165));
                //pickups with barriers
                world.getGroundObjects().add(new GroundMark(pickupTruckType,topRightBottomX(710),startY+1334f*(yRatio)/4,90));
                // Vans sit at a quarter and three quarters of the scaled height: with startY 215
                // and yRatio 1 that is 548.5 and 1215.5, with their barriers 250 further on or
                // back.
                world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(835),startY+1334f*(yRatio)/4+250,90));
                world.getGroundObjects().add(new GroundMark(getRandomTruckType(),leftX(-255),startY+3*(1334f*(yRatio))/4,270));
                world.getGroundObjects().add(new GroundMark(barrierType,leftX(-150),startY+3*(1334f*(yRatio))/4-250,90));
                //final post
                world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(840),startY+3*(1334f*(yRatio))/4-200,90));
                //barriers at the bottom
                world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(115),1334f*(yRatio)+startY + 100,135));
                world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(210) , 1334f*(yRatio)+startY + 50, 80));

                //post center right
                world.getGroundObjects().add(new GroundMark(getShrubsType(),100+x_secondPyro,1334f*(yRatio) + startY+40,angle));

                //horizontal and vertical segments
                world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50),topY(-20),750*(xRatio)/3.0f+rodOffsetHeight,33,0));
                // Top segments are each a third of the scaled width, 250 at xRatio 1, one starting
                // at 50 scaled and one at x_secondPyro; at ratio 1 and area x 150 the first ends
                // at 450 and the second begins at 617.5, leaving the stretch between them open.
                world.getGroundObjects().add(new GroundMark(wallTypeHori,x_secondPyro,topY(-20),750*(xRatio)/3.0f+rodOffsetHeight,33,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodOffsetWidth),sidewallStart1,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodOffsetWidth),sidewallStart2,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX(740-rodOffsetWidth),sidewallStart1,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX(740-rodOffsetWidth),sidewallStart2,33,sidewallLength,0));
                // Bottom segments mirror the top ones, moved back by rodOffsetHeight instead of
                // widened; the left one is 39 high where the other segments are 33.
                world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50), 1334f*(yRatio)+startY - 10-rodOffsetHeight, 750*(xRatio)/3.0f, 39,360));
                world.getGroundObjects().add(new GroundMark(wallTypeHori,x_secondPyro, 1334f*(yRatio)+startY - 10-rodOffsetHeight, 750*(xRatio)/3.0f, 33,360));

                break;

            case 1:
                // Layout 1 uses a search lamp at the right edge near the top, two vans at negative
                // offsets from the top-left corner, and adds four tyres past the bottom edge to
                // the world's tyre list, the same list that level tyres go into.
                world.getLampposts().add(new Lamppost("lamppost", topRightBottomX(800), topY(159), Lamppost.LAMPTYPE.SEARCH, 25, 170, true, true));

                //trucks at the top left
                world.getGroundObjects().add(new GroundMark(pickupTruckType, leftX(-70), topY(-210), 22));
                world.getGroundObjects().add(new GroundMark(getRandomTruckType(),leftX(-290),topY(-70),55));
                //lamppost advanced lookout
                world.getLampposts().add(new Lamppost("lamppost", leftX(-100), leftRightBottomY(450), Lamppost.LAMPTYPE.RIGHTWARDS, 0));
                //bush
                world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(750),topY(0),angle));
                //1) single truck van
                (world.getGroundObjects()).add(new GroundMark(getRandomTruckType(), topRightBottomX(715), startY + 1334f * (yRatio) / 4, 90));
                // This barrier sits 220 past the quarter-height van, where layout 0 used 250.
                world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(820),startY+1334f*(yRatio)/4+220,90));
                //2) caravan
                world.getGroundObjects().add(new GroundMark(getRandomCaravanType(), leftX(-360), startY + 1334f * (yRatio) / 2, 90));
                world.getGroundObjects().add(new GroundMark(barrierType,leftX(-160),startY+3*(1334f*(yRatio))/4,90));
                //tent and lamppost at the lower end
                world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.TENT, topRightBottomX(785), startY + 3 * (1334f * (yRatio)) / 4-250, 10));
                world.getLampposts().add(new Lamppost("lamppost", topRightBottomX(800), startY + 3 * (1334f * (yRatio)) / 4, Lamppost.LAMPTYPE.LEFTWARDS, 10));
                //bush
                world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(150), 1334f*(yRatio) + startY + 50,angle));

                //tyres at the bottom
                world.getTyres().add(new Tyre("tyre", topRightBottomX(60), 1334f*(yRatio) + startY + 80));
                world.getTyres().add(new Tyre("tyre", topRightBottomX(10), 1334f*(yRatio) + startY + 30));
                world.getTyres().add(new Tyre("tyre", topRightBottomX(785)+50, 1334f*(yRatio) + startY + 100));
                world.getTyres().add(new Tyre("tyre", topRightBottomX(765)+90, 1334f*(yRatio) + startY + 200));


                //post center right
                world.getGroundObjects().add(new GroundMark(barrierType,100+x_secondPyro,1334f*(yRatio) + startY+40,90));
                world.getGroundObjects().add(new GroundMark(barrierType,200+x_secondPyro,1334f*(yRatio) + startY+50+50,90));



                //horizontal and vertical segments
                world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50),topY(-20),750*(xRatio)/3.0f+rodOffsetHeight,33,0));
                world.getGroundObjects().add(new GroundMark(wallTypeHori,x_secondPyro,topY(-20),750*(xRatio)/3.0f+rodOffsetHeight,33,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodOffsetWidth),sidewallStart1,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodOffsetWidth),sidewallStart2,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX(740-rodOffsetWidth),sidewallStart1,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX(740-rodOffsetWidth),sidewallStart2,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50), 1334f*(yRatio)+startY - 10-rodOffsetHeight, 750*(xRatio)/3.0f, 39,360));
                world.getGroundObjects().add(new GroundMark(wallTypeHori,x_secondPyro, 1334f*(yRatio)+startY - 10-rodOffsetHeight, 750*(xRatio)/3.0f, 33,360));

                break;

            // Layout 2 has lamps on both sides, a fixed CARAVAN and a BIGBUSH instead of random
            // kinds, three vans, and only the top segment at x_secondPyro, so the top stretch from
            // 50 scaled has no segment.
            case 2:
                //post top left
                world.getLampposts().add(new Lamppost("lamppost", leftX(-100) , leftRightBottomY(517), Lamppost.LAMPTYPE.RIGHTWARDS, 33));
                //post top right
                world.getLampposts().add(new Lamppost("lamppost", topRightBottomX(800), leftRightBottomY(150), Lamppost.LAMPTYPE.LEFTWARDS, 57));

                //caravan at the top left
                world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.CARAVAN,topRightBottomX(-40),topY(-190),-5));
                //tent on the right side
                world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.TENT,topRightBottomX(650),topY(-300),15));
                world.getGroundObjects().add(new GroundMark(getShrubsType(),leftX(-190),leftRightBottomY(347),angle));
                world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),leftRightBottomY(217),112));

                world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(780),startY+1334f*(yRatio)/4,angle));
                world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(820),1334f*(yRatio)/2+startY+25,75));
                // pickupTruckType goes on the left at three quarters of the height; the next two
                // calls both return the opposite van, one on the right and one 480 further on at
                // leftX(150), so two of the three vans match.
                world.getGroundObjects().add(new GroundMark(pickupTruckType,leftX(-240),startY+3*(1334f*(yRatio))/4,90));
                world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),startY+3*(1334f*(yRatio))/4-200,105));
                world.getGroundObjects().add(new GroundMark(getRandomTruckType(),topRightBottomX(730),startY+3*(1334f*(yRatio))/4,70));
                world.getGroundObjects().add(new GroundMark(getRandomTruckType(),leftX(150),startY+3*(1334f*(yRatio))/4+480,0));

                world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.BIGBUSH,150+x_secondPyro,1334f*(yRatio) + startY+50,angle));

                //horizontal and vertical segments
                world.getGroundObjects().add(new GroundMark(wallTypeHori,x_secondPyro,topY(-20),750*(xRatio)/3.0f+rodOffsetHeight,33,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodOffsetWidth),sidewallStart1,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodOffsetWidth),sidewallStart2,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX(740-rodOffsetWidth),sidewallStart1,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX(740-rodOffsetWidth),sidewallStart2,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50), 1334f*(yRatio)+startY - 10-rodOffsetHeight, 750*(xRatio)/3.0f, 39,360));
                world.getGroundObjects().add(new GroundMark(wallTypeHori,x_secondPyro, 1334f*(yRatio)+startY - 10-rodOffsetHeight, 750*(xRatio)/3.0f, 33,360));


                break;

            // Layout 3 keeps both top segments but lays only the bottom one at x_secondPyro, adds
            // two tyres at negative top offsets, and ends with a search lamp 150 past the scaled
            // bottom edge.
            case 3:
                world.getLampposts().add(new Lamppost("lamppost", leftX(-100) , leftRightBottomY(917), Lamppost.LAMPTYPE.RIGHTWARDS, 33));
                //post top right
                world.getLampposts().add(new Lamppost("lamppost", topRightBottomX(800), leftRightBottomY(150), Lamppost.LAMPTYPE.LEFTWARDS, 57));

                world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(-50),topY(-190),angle));

                //extra tyres in top right
                world.getTyres().add(new Tyre("tyre",topRightBottomX(550),topY(-125)));
                world.getTyres().add(new Tyre("tyre",topRightBottomX(650),topY(-90)));

                world.getGroundObjects().add(new GroundMark(getRandomCaravanType(),leftX(-350),startY,120));
                world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),startY+1334f*(yRatio)/4+130,105));
                world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),startY+1334f*(yRatio)/4,65));
                world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(780),startY+1334f*(yRatio)/4,angle));
                world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(820),1334f*(yRatio)/2+startY+25,75));

                world.getGroundObjects().add(new GroundMark(getShrubsType(),leftX(-190),leftRightBottomY(687),angle));
                world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),leftRightBottomY(1017),112));

                world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.TENT,topRightBottomX(805),startY+3*(1334f*(yRatio))/4-125,-20));
                // Both vans sit at scaled y 1392, past the 1334 base height: the stored pickup
                // type at x -150 from startX and the opposite van at 80.
                world.getGroundObjects().add(new GroundMark(pickupTruckType,leftX(-150),leftRightBottomY(1392),-45));
                world.getGroundObjects().add(new GroundMark(getRandomTruckType(),leftX(80),leftRightBottomY(1392),120));


                world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.BIGBUSH,150+x_secondPyro,1334f*(yRatio) + startY+50,angle));
                world.getLampposts().add(new Lamppost("lamppost", topRightBottomX(800), startY+1334f*(yRatio)+150, Lamppost.LAMPTYPE.SEARCH, 25, -135, true, true));



                //horizontal and vertical segments
                //wall entry paths.
                world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50),topY(-20),750*(xRatio)/3.0f+rodOffsetHeight,33,0));
                world.getGroundObjects().add(new GroundMark(wallTypeHori,x_secondPyro,topY(-20),750*(xRatio)/3.0f+rodOffsetHeight,33,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodOffsetWidth),sidewallStart1,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodOffsetWidth),sidewallStart2,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX(740-rodOffsetWidth),sidewallStart1,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX(740-rodOffsetWidth),sidewallStart2,33,sidewallLength,0));
                world.getGroundObjects().add(new GroundMark(wallTypeHori,x_secondPyro, 1334f*(yRatio)+startY - 10-rodOffsetHeight, 750*(xRatio)/3.0f, 33,360));


                break;

        }

        //activate the red beacon
        for(int i=0; i < world.getRedBeacons().size(); i++){
            // Activates every red beacon in the world list at this point: the one layout 0 adds
            // and any goal beacons from setGoalOpponent entries already handled in the second
            // pass; beacons added later are not activated here.
            world.getRedBeacons().get(i).activate();
        }
    }

    //randomizers for the typetags


    GroundMark.GROUNDMARKTYPE getRandomCaravanType(){
        GroundMark.GROUNDMARKTYPE type;
        // nextInt(2) returns 0 or 1, so CARAVAN and CARAVAN2 come up with equal odds.
        switch(rand.nextInt(2)){
            case 0:
                type=GroundMark.GROUNDMARKTYPE.CARAVAN;
                break;
            case 1:
                type=GroundMark.GROUNDMARKTYPE.CARAVAN2;
                break;
            default:
                type=GroundMark.GROUNDMARKTYPE.CARAVAN2;
                break;
        }
        return type;
    }

    GroundMark.GROUNDMARKTYPE getRandomTruckType(){
        GroundMark.GROUNDMARKTYPE type;
        //random until the pickup truck type is chosen, afterwards the other pickup type is returned
        if(pickupTruckType==null){
            // Before makePeriphery stores a pick, PICKUPVAN and PICKUPVAN2 have even odds.
            switch(rand.nextInt(2)){
                case 0:
                    type=GroundMark.GROUNDMARKTYPE.PICKUPVAN;
                    break;
                case 1:
                    type=GroundMark.GROUNDMARKTYPE.PICKUPVAN2;
                    break;
                default:
                    type=GroundMark.GROUNDMARKTYPE.PICKUPVAN2;
                    break;
            }
        }

        else{
            // Returns the opposite van without changing the field, so every call after the first
            // pick gives the same type until makePeriphery stores again.
            type=pickupTruckType==GroundMark.GROUNDMARKTYPE.PICKUPVAN?GroundMark.GROUNDMARKTYPE.PICKUPVAN2:GroundMark.GROUNDMARKTYPE.PICKUPVAN;

        }


        return type;
    }

    GroundMark.GROUNDMARKTYPE getBoundaryTypeVert(){
        GroundMark.GROUNDMARKTYPE type;
        // nextInt(2) returns 0 or 1, so the result is IRONBARRIERV or RODBARRIERV with even odds;
        // the rod result is what sets rodOffsetWidth in makePeriphery.
        switch(rand.nextInt(2)) {
            case 0:
                type = GroundMark.GROUNDMARKTYPE.IRONBARRIERV;
                break;
            case 1:
                type = GroundMark.GROUNDMARKTYPE.RODBARRIERV;
                break;
            case 2:
                type = GroundMark.GROUNDMARKTYPE.WOODENBARRIER;
                break;
            default:
                type = GroundMark.GROUNDMARKTYPE.IRONBARRIERV;
                break;
        }

        return type;
    }

    GroundMark.GROUNDMARKTYPE getBoundaryTypeHori(){
        GroundMark.GROUNDMARKTYPE type;
        // Likewise 0 or 1 gives IRONBARRIERH or RODBARRIERH; the rod result sets rodOffsetHeight.
        switch(rand.nextInt(2)) {
            case 0:
                type = GroundMark.GROUNDMARKTYPE.IRONBARRIERH;
                break;
            case 1:
                type = GroundMark.GROUNDMARKTYPE.RODBARRIERH;
                break;
            case 2:
                type = GroundMark.GROUNDMARKTYPE.WOODENBARRIERH;
                break;
            default:
                type = GroundMark.GROUNDMARKTYPE.RODBARRIERH;
                break;
        }

        return type;
    }

    private GroundMark.GROUNDMARKTYPE getBarrierType(){
        GroundMark.GROUNDMARKTYPE type;
        // Each branch returns BARRIER, so all barrier pieces use that type; the draw still
        // consumes a value from rand.
        switch(rand.nextInt(2)){
            case 0:
                type=GroundMark.GROUNDMARKTYPE.BARRIER;
                break;
            case 1:
                type=GroundMark.GROUNDMARKTYPE.BARRIER;
                break;
            default:
                type=GroundMark.GROUNDMARKTYPE.BARRIER;
                break;
        }

        return type;
    }

    private GroundMark.GROUNDMARKTYPE getShrubsType(){
        GroundMark.GROUNDMARKTYPE type;
        // Draws 0, 1 or 2 for SHRUBONE, SHRUBTWO or SHRUBTHREE; each call draws again, so shrubs
        // in one layout can differ.
        switch(rand.nextInt(3)){
            case 0:
                type= GroundMark.GROUNDMARKTYPE.SHRUBONE;
                break;
            case 1:
                type= GroundMark.GROUNDMARKTYPE.SHRUBTWO;
                break;
            default:
                type= GroundMark.GROUNDMARKTYPE.SHRUBTHREE;
                break;
        }
        return type;
    }

}
