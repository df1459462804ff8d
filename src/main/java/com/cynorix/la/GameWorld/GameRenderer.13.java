package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Pyro;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

/**
 * Draws world objects through one shared SpriteBatch. Each draw method must run between
 * batcher.begin() and end(), and calls made later paint over earlier ones.
 */
public class GameRenderer {
    private GameWorld world;
    private ArrayList<Vent> vents;
    private ArrayList<Lamppost> lampposts;
    private ArrayList<Pyro> pyros;
    private ArrayList<Cone> cones;
    private ArrayList<RedBeacon> redBeacons;
    private ArrayList<Cardboard> cardboard;
    private ArrayList<Barrel> barrel;
    private ArrayList<Bomb> bombs;


    private SpriteBatch batcher;

    private float width;
    private float height;

    public TextureRegion vent;
    public TextureRegion ventFan;

    //Lamppost
    public TextureRegion lamppostShadowNormal;
    public TextureRegion lamppostShadowInverted;
    public TextureRegion lamppostInverted;
    public TextureRegion lamppostNormal;
    public TextureRegion floodLamp;
    public TextureRegion searchLamp;
    public TextureRegion searchLampLights;
    public TextureRegion floodLampLights;
    public TextureRegion lamppostLight;
    public TextureRegion beaconPost;
    public TextureRegion beaconLamp;
    public TextureRegion beaconLight;

    public TextureRegion pyro;
    public TextureRegion cone;
    public TextureRegion coneShade;
    public TextureRegion redBeaconBase;

    public TextureRegion cardboardOkay;
    public TextureRegion cardboardDamage;
    public TextureRegion explosiveBox;
    public TextureRegion explosiveBoxDamage;

    public TextureRegion barrelOkay;
    public TextureRegion barrelOkayBlue;
    public TextureRegion barrelOkayLBlue;
    public TextureRegion barrelDamage;
    public TextureRegion barrelDamageBlue;
    public TextureRegion barrelDamageLBlue;

    public TextureRegion bombBase;
    public TextureRegion bombBody;
    public TextureRegion bombLights1;
    public TextureRegion bombLights2;
    public TextureRegion bombLights3;
    public TextureRegion bombLights4;
    public TextureRegion bombLights5;
    public TextureRegion bombLightRed;

    public TextureRegion powersourceDamage;
    public TextureRegion powersource;

    public TextureRegion barrierWhiteVertical;
    public TextureRegion barrierWhiteHorizontal;

    private Animation redBeaconAnimation;
    private Animation lamppostLightAnimation;
    private Animation floodLightAnimation;
    private Animation searchLightAnimation;
    private Animation bombRedLightAnimation;
    private Animation powersourceLight1Animation;

    private Animation powersourceLight2Animation;

    private Animation psShockAnimation;

    private final int offsetHigh;

    public void drawVents(){
        for(int i=0;i<vents.size();i++){
            Vent dummy = vents.get(i);
            // Both layers turn about the vent's centre, with the fan drawn on top at its own
            // angle.
            batcher.draw(vent, dummy.getX(),dummy.getY(),dummy.getW()/2,dummy.getH()/2, dummy.getW(),dummy.getH(),1,1, dummy.getRotation(), false);
            batcher.draw(ventFan, dummy.getX(),dummy.getY(),dummy.getW()/2,dummy.getH()/2, dummy.getW(),dummy.getH(),1,1, dummy.getFanRotation(), false);
        }
    }

    public void drawPyro (){
        for(int i=0;i<pyros.size();i++){
            Pyro dummyPyro = pyros.get(i);
            float radius = dummyPyro.getRadius();
            // Unlike barrels, (x, y) is the lower-left corner of the 2r square.
            batcher.draw(pyro, dummyPyro.getX(), dummyPyro.getY(),radius*2,radius*2);

        }
    }


    public void drawLampposts(float runtime){

        /*draw shadows*/
        for(int i=0;i<lampposts.size();i++){
            Lamppost dummyLamp = lampposts.get(i);
            if(dummyLamp.getOrientation()== Lamppost.LAMPTYPE.RIGHTWARDS){
                // Rightwards shadows drop offsetHigh+21 below the post, leftwards ones rise the
                // same amount above it.
                batcher.draw(lamppostShadowNormal, dummyLamp.getX(), dummyLamp.getY()-offsetHigh-21, dummyLamp.getWidth(), dummyLamp.getHeight());
            }else if(dummyLamp.getOrientation() == Lamppost.LAMPTYPE.LEFTWARDS){
                // The 170-px left shift matches the leftwards post drawn in the last pass.
                batcher.draw(lamppostShadowInverted, dummyLamp.getX()-170, dummyLamp.getY()+offsetHigh+21, dummyLamp.getWidth(), dummyLamp.getHeight());
            }

        }
        // In high-performance mode every lamp light is skipped. Shadows and posts still draw.
        if(!PreferenceHandler.getHighPerformanceEnabled()) {
            /*draw lamp lights*/
            for (int i = 0; i < lampposts.size(); i++) {

                Lamppost dummyLamppost = lampposts.get(i);
                /*Rotate light, which is essential for search light*/
                if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.RIGHTWARDS) {


                    // A light draws only when available. Flickering switches the still texture for
                    // the runtime-driven animation.
                    if (dummyLamppost.getIsLightFlickering() && dummyLamppost.getIsLightAvailable()) {
                        batcher.draw(lamppostLightAnimation.getKeyFrame(runtime), dummyLamppost.getX() - 65, dummyLamppost.getY() - 110, 390, 357);
                    } else if (dummyLamppost.getIsLightAvailable()) {
                        batcher.draw(lamppostLight, dummyLamppost.getX() - 65, dummyLamppost.getY() - 110, 390, 357);
                    }

                } else if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.LEFTWARDS) {
                    if (dummyLamppost.getIsLightFlickering() && dummyLamppost.getIsLightAvailable()) {
                        // Leftwards lights sit 280 px left of the post, rightwards ones 65 px.
                        // Both are 390x357 and 110 px lower.
                        batcher.draw(lamppostLightAnimation.getKeyFrame(runtime), dummyLamppost.getX() - 280, dummyLamppost.getY() - 110, 390, 357);
                    } else if (dummyLamppost.getIsLightAvailable()) {
                        batcher.draw(lamppostLight, dummyLamppost.getX() - 280, dummyLamppost.getY() - 110, 390, 357);
                    }
                } else if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.FLOOD) {
                    if (dummyLamppost.getIsLightFlickering() && dummyLamppost.getIsLightAvailable()) {
                        // Flood light and flood lamp share the 150-px downward shift.
                        batcher.draw(floodLightAnimation.getKeyFrame(runtime), dummyLamppost.getX(), dummyLamppost.getY() - 150, 1125, 947);
                    } else if (dummyLamppost.getIsLightAvailable()) {
                        batcher.draw(floodLampLights, dummyLamppost.getX(), dummyLamppost.getY() - 150, 1125, 947);
                    }
                } else if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.SEARCH) {

                    if (dummyLamppost.getIsLightFlickering() && dummyLamppost.getIsLightAvailable()) {
                        float tempLightX = dummyLamppost.getX() - 336 + dummyLamppost.getWidth()/2;
                        float xAdjustment = dummyLamppost.getWidth() / 2 - 30;
                        float yAdjustment = dummyLamppost.getHeight() / 2 - 10;
                        // The light is 672x626 and turns about (336, height/2) by the lamppost's
                        // rotation, so it sweeps with the lamp head. tempLightX centres its 336-px
                        // half-width on the post, and xAdjustment and yAdjustment are the same
                        // shifts the searchLamp body uses below, keeping beam and lamp aligned.
                        batcher.draw(searchLightAnimation.getKeyFrame(runtime), tempLightX - xAdjustment, dummyLamppost.getY() - yAdjustment, 336, dummyLamppost.getHeight() / 2,
                                336*2, 313*2, 1, 1, dummyLamppost.getRotation());
                    } else if (dummyLamppost.getIsLightAvailable()) {
                        float tempLightX = dummyLamppost.getX() - 336 + dummyLamppost.getWidth()/2;
                        float xAdjustment = dummyLamppost.getWidth() / 2 - 30;
                        float yAdjustment = dummyLamppost.getHeight() / 2 - 10;
                        batcher.draw(searchLampLights, tempLightX - xAdjustment, dummyLamppost.getY() - yAdjustment, 336, dummyLamppost.getHeight() / 2,
                                336*2, 313*2, 1, 1, dummyLamppost.getRotation());
                    }
                } else if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.BEACON) {

                }
            }
        }





        /* draw lampposts*/
        for(int i=0;i<lampposts.size();i++) {
            Lamppost dummyLamppost = lampposts.get(i);
            /*Actual Lamppost*/
            if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.LEFTWARDS){
                batcher.draw(lamppostInverted,dummyLamppost.getX()-170,dummyLamppost.getY(),dummyLamppost.getWidth(),dummyLamppost.getHeight());
            }else if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.RIGHTWARDS){
                batcher.draw(lamppostNormal,dummyLamppost.getX(),dummyLamppost.getY(),dummyLamppost.getWidth(),dummyLamppost.getHeight());
            }else if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.FLOOD){
                batcher.draw(floodLamp,dummyLamppost.getX(),dummyLamppost.getY()-150,dummyLamppost.getWidth(),dummyLamppost.getHeight());
            }else if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.SEARCH){
                float xAdjustment = dummyLamppost.getWidth()/2-30;
                float yAdjustment =dummyLamppost.getHeight()/2-10;
                batcher.draw(searchLamp,dummyLamppost.getX()-xAdjustment,dummyLamppost.getY()-yAdjustment, dummyLamppost.getWidth()/2,dummyLamppost.getHeight()/2, dummyLamppost.getWidth(),dummyLamppost.getHeight(),1,1,dummyLamppost.getRotation());
            } else if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.BEACON){

                /*Beacon base*/
                float xAdjustment = 36;
                float yAdjustment = 26;
                batcher.draw(beaconPost,dummyLamppost.getX()-xAdjustment,dummyLamppost.getY()-yAdjustment, dummyLamppost.getWidth()/2,dummyLamppost.getHeight()/2, dummyLamppost.getWidth(),dummyLamppost.getHeight(),1,1,0);

                /*Beacon light*/
                float xAdjustmentLight = dummyLamppost.getWidth()*1.5f-55;
                float yAdjustmentLight = -20;
                // The beacon light goes under beaconLamp, and only outside high-performance mode.
                // Both turn about (177, 10) of a 354x325 frame, and y - (-20) puts them 20 px
                // above the post's y.
                if(!PreferenceHandler.getHighPerformanceEnabled()) {
                    batcher.draw(beaconLight, dummyLamppost.getX() - xAdjustmentLight, dummyLamppost.getY() - yAdjustmentLight, 177, 10, 354, 325, 1, 1, dummyLamppost.getRotation());
                 }
                 batcher.draw(beaconLamp,dummyLamppost.getX()-xAdjustmentLight,dummyLamppost.getY()-yAdjustmentLight, 177, 10, 354, 325,1,1,dummyLamppost.getRotation());
            }


        }
    }

    public void drawBarrier(){
        for(int i=0;i<world.getWalls().size();i++){
            Wall dummyWall = world.getWalls().get(i);
            TextureRegion dummyTexture = null;
            if(dummyWall.getWallType()==Wall.WALLTYPE.BARRIERWHITE) {
                if (dummyWall.getName().equals("barrierHorizontal")) {
                    dummyTexture = barrierWhiteHorizontal;
                } else if (dummyWall.getName().equals("barrierVertical")) {
                    dummyTexture = barrierWhiteVertical;
                }
            }

            // Only walls named "barrierHorizontal" or "barrierVertical" are drawn, and only the
            // BARRIERWHITE type gets a texture.
            if(dummyWall.getName().equals("barrierHorizontal")){
                batcher.draw(dummyTexture,dummyWall.getX(),dummyWall.getY(),dummyWall.getW(),dummyWall.getH());
            }else if (dummyWall.getName().equals("barrierVertical")){
                batcher.draw(dummyTexture,dummyWall.getX(),dummyWall.getY(),dummyWall.getW(),dummyWall.getH());
            }

        }
    }



    public void drawCone(){
        for(int i=0;i<cones.size();i++){
            Cone dummyCone = cones.get(i);

            float h = dummyCone.getH();
            float w = dummyCone.getW();
            // (x, y) is the cone's centre. The shade is drawn after the cone and is never rotated,
            // so shading stays fixed while the cone turns.
            batcher.draw(cone,dummyCone.getX()-w/2,dummyCone.getY()-h/2,w/2,h/2,w,h,1,1,dummyCone.getRotation(),false);
            batcher.draw(coneShade,dummyCone.getX()-w/2,dummyCone.getY()-h/2,w,h);
        }
    }

    public void drawCardboard(float delta){
        for(int i=0;i<cardboard.size();i++) {


            Cardboard dummyBoard = cardboard.get(i);

            // Each board sets its own alpha, and the reset after it keeps later draws opaque.
            makeTransparent(batcher,dummyBoard.getAlpha().getValue());
            if(dummyBoard.isDamageStatus()){
                if(dummyBoard.getType()== Cardboard.CARDBOARDTYPE.EXPLOSIVE){
                    // Damaged boards are drawn unrotated. The brown one uses a fixed 161x151 frame
                    // shifted 80 left and 70 down from (x, y).
                    batcher.draw(explosiveBoxDamage,dummyBoard.getX(),dummyBoard.getY(),dummyBoard.getW(),dummyBoard.getH());
                }else if (dummyBoard.getType()==Cardboard.CARDBOARDTYPE.BROWN){
                    batcher.draw(cardboardDamage,dummyBoard.getX()-80,dummyBoard.getY()-70,161,151);
                }
            }else {
                if(dummyBoard.getType()== Cardboard.CARDBOARDTYPE.EXPLOSIVE){
                    // Intact boards turn about their centre, with (x, y) as the lower-left corner.
                    batcher.draw(explosiveBox,dummyBoard.getX(),dummyBoard.getY(),dummyBoard.getW()/2,dummyBoard.getH()/2,dummyBoard.getW(),dummyBoard.getH(),1,1,dummyBoard.getRotation(),false);
                }else if (dummyBoard.getType()==Cardboard.CARDBOARDTYPE.BROWN){
                    batcher.draw(cardboardOkay,dummyBoard.getX(),dummyBoard.getY(),dummyBoard.getW()/2,dummyBoard.getH()/2,dummyBoard.getW(),dummyBoard.getH(),1,1,dummyBoard.getRotation(),false);
                }

            }
            makeTransparent(batcher,1.0f);
        }
    }

    public void drawRedBeacons(float delta){
        for(int i=0;i<redBeacons.size();i++){
            /*Draws red light temp*/

            RedBeacon dummy = redBeacons.get(i);
            float w = dummy.getRadius()*6;
            float h = dummy.getRadius()*6;
            // With w = h = 6r, offset is 2r. For r = 10 the base is 60x60 and starts 20 px left of
            // and below (x, y), and the light turns about (10, 10) of that square.
            float offset = (dummy.getRadius()*3)-dummy.getRadius();

            //draw beacon
            batcher.draw(redBeaconBase,dummy.getX()-offset,dummy.getY()-offset,w,h);
            if(dummy.getIsActive()) {
                    // Each beacon advances its own animation clock, so beacons pulse independently
                    // of the frame runtime.
                    batcher.draw(redBeaconAnimation.getKeyFrame(dummy.getAnimationRuntime()), dummy.getX() - offset, dummy.getY() - offset, dummy.getRadius(), dummy.getRadius(), w, h,1,1,dummy.getRotation());
             }
        }
    }

    public void drawBarrel() {
        for (int i = 0; i < barrel.size(); i++){
            Barrel dummyBarrel = barrel.get(i);
            float radius = dummyBarrel.getRadius();
            if (dummyBarrel.getColor() == Barrel.COLOR.BLUE) {
                // Blue and light-blue barrels write these shared fields. Other colours leave them
                // as they are.
                barrelDamage = barrelDamageBlue;
                barrelOkay = barrelOkayBlue;
            }
            if (dummyBarrel.getColor() == Barrel.COLOR.LBLUE) {
                barrelDamage = barrelDamageLBlue;
                barrelOkay = barrelOkayLBlue;
            }

            if (dummyBarrel.getDamageStatus()){
                //2x Radius
                float w = radius*2;
                float h = radius*2;
                // (x, y) is the barrel's centre. The 2r square starts r left of and below it and
                // turns about that centre.
                batcher.draw(barrelDamage, dummyBarrel.getX()-radius, dummyBarrel.getY()-radius,radius, radius, w, h,1,1, dummyBarrel.getRotation(), false);
            }
            else {
                //2x Radius
                float w = radius*2;
                float h = radius*2;
                batcher.draw(barrelOkay, dummyBarrel.getX() - radius, dummyBarrel.getY() - radius, radius, radius, w, h,1,1,dummyBarrel.getRotation(), false);
            }

        }
    }

    public void drawBombs(float runtime){
        for(int i=0;i<bombs.size();i++) {
            Bomb dummyBomb = bombs.get(i);
            makeTransparent(batcher,dummyBomb.getAlpha());
            if(dummyBomb.getType()== Bomb.BOMBTYPE.regular) {
                float bodyRadius = dummyBomb.getRadius();

                float width = 74;
                float height = 80;

                float baseW = 150;
                float baseH = 150;

                // The 150x150 base is centred on (x, y) and turns about its own centre.
                batcher.draw(bombBase,dummyBomb.getX()-baseW/2,dummyBomb.getY()-baseH/2,baseW/2,baseH/2,baseW,baseH,1,1,dummyBomb.getRotation(),false);
                // The body is placed by the fixed 74x80 frame but sized 2r and turned about (r,
                // r).
                batcher.draw(bombBody,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,bodyRadius,bodyRadius,bodyRadius*2,bodyRadius*2,1,1,dummyBomb.getRotation(),false);

                int lifeInGrades = dummyBomb.getLifeInGrades();
                // Grades 1 to 5 each pick a light strip. Any other value draws no strip.
                switch(lifeInGrades){
                    case 1:
                        batcher.draw(bombLights1, dummyBomb.getX() - width / 2, dummyBomb.getY() - height / 2, width / 2, height / 2, width, height, 1, 1, dummyBomb.getRotation(), false);
                        break;
                    case 2:
                        batcher.draw(bombLights2,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                        break;
                    case 3:
                        batcher.draw(bombLights3,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                        break;
                    case 4:
                        batcher.draw(bombLights4,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                        break;
                    case 5:
                        batcher.draw(bombLights5,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                        break;
                }

                // The +3 nudges both red-light variants right by 3 px relative to the lights
                // frame.
                if(dummyBomb.isAboutToExplode()){
                    batcher.draw(bombLightRed,dummyBomb.getX()-width/2+3,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                }else {
                    // This replaces the bomb's own alpha at 0.7 for the idle red light only. The
                    // reset after the type branches restores full opacity for the next bomb.
                    makeTransparent(batcher,.7f);
                    batcher.draw(bombRedLightAnimation.getKeyFrame(runtime), dummyBomb.getX() - width / 2+3, dummyBomb.getY() - height / 2, width / 2, height / 2, width, height, 1, 1, dummyBomb.getRotation());
                }
            }else if(dummyBomb.getType()== Bomb.BOMBTYPE.powersource){
                float powerW = dummyBomb.getWidth();
                float powerH = dummyBomb.getHeight();

                /*Draws powersource shockwave*/
                if(dummyBomb.getDidHit()) {
                    // The shockwave is drawn first so the powersource covers it. It spans 2w x 2h
                    // centred on (x, y).
                    batcher.draw(psShockAnimation.getKeyFrame(runtime), dummyBomb.getX()-dummyBomb.getWidth(), dummyBomb.getY()-dummyBomb.getHeight(), dummyBomb.getWidth()*2, dummyBomb.getHeight()*2);

                }

                // Below three grades the damaged texture is shown and light1 is left out.
                if(dummyBomb.getLifeInGrades() < 3) {
                    batcher.draw(powersourceDamage, dummyBomb.getX() - powerW + 75, dummyBomb.getY() - powerH/2, 172.8f, 132);
                    // runtime/100 runs this light at a hundredth of normal speed, so a powersource
                    // below three grades shows a slowed or near-still frame. Draws without a size
                    // use the region's own pixel size.
                    batcher.draw(powersourceLight2Animation.getKeyFrame(runtime/100), dummyBomb.getX() - powerW/2+3+128, dummyBomb.getY() + 54 - powerH/2);
                }else {
                    batcher.draw(powersource, dummyBomb.getX() - powerW + 75, dummyBomb.getY() - powerH/2, 172.8f, 132);
                    batcher.draw(powersourceLight2Animation.getKeyFrame(runtime), dummyBomb.getX() - powerW/2+3+128, dummyBomb.getY()-powerH/2+53);
                    batcher.draw(powersourceLight1Animation.getKeyFrame(runtime), dummyBomb.getX() - powerW/2+3+120, dummyBomb.getY()-powerH/2+54);
                }
            }

            makeTransparent(batcher,1.0f);
        }
    }

}
