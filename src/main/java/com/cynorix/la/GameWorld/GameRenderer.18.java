package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Manager;

import java.util.ArrayList;

/**
 * Holds the texture regions and animations the game screen draws. initLevelWiseTextures fills them
 * for the current level from the shared Manager.
 */
public class GameRenderer {
	
	/**
	 * The enemy-level switch in initLevelWiseTextures reads its case number from this table,
	 * indexed by the enum ordinal, rather than using the ordinal itself.
	 */
	private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL;
	
	private Manager assets;	
		
	// background textures
	public TextureRegion background;
	/**
	 * This is only the atlas name stem. "Atlas.atlas" is added when the region is fetched.
	 */
	private String backgroundAtlasName;
	
	// player textures and animations
	private String playerAtlasName;
	public TextureRegion playerNormal;
	public TextureRegion playerDamageOne;
	public TextureRegion playerDamageTwo;
	public TextureRegion playerShadow;
	public TextureRegion playerDecal;	
	public TextureRegion playerOneLight;
	private Animation lightAnimationPlayer;
	public TextureRegion shieldPack;
	public TextureRegion ballHolder;
	
	// in game player profile image
	public TextureRegion playerProfileImage;
	/**
	 * Filled only in multiplayer mode, with 21 images at indices 0 to 20. A stored local image
	 * number must fall in that range.
	 */
	private ArrayList<TextureRegion> localProfileImages;
	
	// multiplayer badge textures
	private TextureRegion toddlerIcon;
	private TextureRegion rookieIcon;
	private TextureRegion rebelIcon;
	private TextureRegion bullyIcon;
	private TextureRegion topdoggIcon;
	private TextureRegion outlawIcon;
	private TextureRegion maniacIcon;
	private TextureRegion reaperIcon;
	
	// enemy textures
	private String enemyAtlasName;
	public TextureRegion perpNormal;
	public TextureRegion perpDamageOne;
	public TextureRegion perpDamageTwo;
	public TextureRegion perpShadow;
	public TextureRegion F12D0Normal;
	public TextureRegion F12D0DamageOne;
	public TextureRegion F12D0DamageTwo;
	public TextureRegion F12D0Shadow;
	public TextureRegion F12D2Normal;
	public TextureRegion F12D2DamageOne;
	public TextureRegion F12D2DamageTwo;
	public TextureRegion F12D2Shadow;
	public TextureRegion F12D3Normal;
	public TextureRegion F12D3DamageOne;
	public TextureRegion F12D3DamageTwo;
	public TextureRegion F12D3Shadow;
	public TextureRegion slowNormal;
	public TextureRegion slowDamageOne;
	public TextureRegion slowDamageTwo;
	public TextureRegion slowShadow;
	public TextureRegion fastEasyNormal;
	public TextureRegion fastEasyDamageOne;
	public TextureRegion fastEasyDamageTwo;
	public TextureRegion fastEasyShadow;	
	public TextureRegion spiderNormal;
	public TextureRegion spiderDamageOne;
	public TextureRegion spiderDamageTwo;
	public TextureRegion spiderShadow;	
	
	// team player textures
	public TextureRegion teamPlayerNormal;
	public TextureRegion teamPlayerDamageOne;
	public TextureRegion teamPlayerDamageTwo;
	public TextureRegion teamPlayerShadow;
	
	// opponent one textures
	private String opponentOneAtlasName;
	public TextureRegion opponentOneNormal;
	public TextureRegion opponentOneDamageOne;
	public TextureRegion opponentOneDamageTwo;
	public TextureRegion opponentOneShadow;
	
	// opponent two textures
	private String opponentTwoAtlasName;
	public TextureRegion opponentTwoNormal;
	public TextureRegion opponentTwoDamageOne;
	public TextureRegion opponentTwoDamageTwo;
	public TextureRegion opponentTwoShadow;
	
	// friend machine textures
	private String friendMachineAtlasName;
	public TextureRegion friendMachineNormal;
	public TextureRegion friendMachineDamageOne;
	public TextureRegion friendMachineDamageTwo;
	public TextureRegion friendMachineShadow;
	public TextureRegion friendDecal;
	
	// bomb textures and animations
	public TextureRegion bombShadow;
	public TextureRegion bombBase;
	public TextureRegion bombBody;
	public TextureRegion bombLights1;
	public TextureRegion bombLights2;
	public TextureRegion bombLights3;
	public TextureRegion bombLights4;
	public TextureRegion bombLights5;
	public TextureRegion bombLightRed;
	private Animation bombRedLightAnimation;
	
	// red beacon textures
	public TextureRegion redBeaconBase;
	private Animation redBeaconAnimation;
	
	// game object textures
	public TextureRegion ironBarrierHori;
	public TextureRegion rodBarrierHori;
	public TextureRegion ironBarrierVert;
	public TextureRegion rodBarrierVert;
	public TextureRegion caravan;
	public TextureRegion caravanTwo;
	public TextureRegion orangeBarrier;
	public TextureRegion pickupVan;
	public TextureRegion pickupVan2;
	public TextureRegion shrubOne;
	public TextureRegion shrubTwo;
	public TextureRegion bigBush;
	public TextureRegion shrubThree;
	public TextureRegion tent;
	
	// game object shadow textures
	public TextureRegion shrubOneShadow;
	public TextureRegion shrubTwoShadow;
	public TextureRegion shrubThreeShadow;
	public TextureRegion bigBushShadow;
	public TextureRegion tentShadow;
	public TextureRegion ironBarrierShadow;
	public TextureRegion rodBarrierShadow;
	public TextureRegion ironBarrierVertShadow;
	public TextureRegion rodBarrierVertShadow;
	public TextureRegion caravanShadow;
	public TextureRegion caravanTwoShadow;
	public TextureRegion orangeBarrierShadow;
	public TextureRegion pickupVanShadow;
	public TextureRegion pickupVan2Shadow;
	
	/**
	 * Must be non-null before initLevelWiseTextures runs. An empty list skips loading the beacon
	 * textures.
	 */
	private ArrayList<RedBeacon> redBeacons;
	
/**
 * Loads only the textures the current world needs: background, player, mode-specific profile and
 * enemy sets, optional team, opponent and friend machines, bomb, beacons and ground objects. A
 * field whose block is skipped keeps its earlier value, which is null before the first load. The
 * multiplayer image list must be built before the profile image is chosen, because the "local"
 * branch indexes into it.
 */
public void initLevelWiseTextures() {
		
		String gameObjectAtlasName = "gameObjectAtlas.atlas";
		
		// If the background type matches none of these names, backgroundAtlasName keeps its
		// previous value. On a first call that value is null, and the concatenation below then
		// yields "nullAtlas.atlas".
		if(world.getBackgroundType().equals("one")) {
			backgroundAtlasName = "backgroundOne";
		} else if(world.getBackgroundType().equals("oneVariation")) {
			backgroundAtlasName = "backgroundOneVariation";
		} else if(world.getBackgroundType().equals("twoVariation")) {
			backgroundAtlasName = "backgroundTwoVariation";
		} else if(world.getBackgroundType().equals("two")) {
			backgroundAtlasName = "backgroundTwo";
		} else if(world.getBackgroundType().equals("three")) {
			backgroundAtlasName = "backgroundThree";
		} else if(world.getBackgroundType().equals("vandalised")) {
			backgroundAtlasName = "backgroundVandalised";
		} else if(world.getBackgroundType().equals("four")) {
			backgroundAtlasName = "backgroundFour";
		} else if(world.getBackgroundType().equals("multiplayer")) {
			backgroundAtlasName = "backgroundMultiplayer";
		} else if(world.getBackgroundType().equals("multiplayerTwo")) {
			backgroundAtlasName = "backgroundMultiplayerTwo";
		} else if(world.getBackgroundType().equals("multiplayerThree")) {
			backgroundAtlasName = "backgroundMultiplayerThree";
		} else if(world.getBackgroundType().equals("carnage")) {
			backgroundAtlasName = "backgroundCarnage";
		}
		
		// For example, type "two" gives stem "backgroundTwo", and the region "background" is read
		// from "backgroundTwoAtlas.atlas".
		background = assets.getRegion(backgroundAtlasName + "Atlas.atlas", "background", false, true);
		
		playerAtlasName = Attribute.getPlayerAtlasName(world.getPlayerType());
		shieldPack = assets.getRegion("shieldPack.atlas", Attribute.getPlayerShieldPackTextureName(world.getPlayerType()), false, true);
		ballHolder = assets.getRegion("shieldPack.atlas", "ballHolder", false, true);
		playerNormal = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerNormal", false, true);
		playerDamageOne = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerDamageOne", false, true);
		playerDamageTwo = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerDamageTwo", false, true);
		playerShadow = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerShadow", false, true);
		// The decal is optional. Any exception is swallowed and leaves playerDecal with its
		// earlier value.
		try {
			playerDecal = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerDecal", false, true);
		} catch (Exception e) {}
		
		// light texture and animation
		playerOneLight = assets.getRegion("playerLightAtlas.atlas", "light02", false, false);
		lightAnimationPlayer = assets.getAnimation("playerLightAtlas.atlas", "light", true, 2, false, true, 0.100f, Animation.PlayMode.LOOP_RANDOM);
		
		// Badge icons and local profile images are needed only in multiplayer. The profile choice
		// below relies on them being loaded here.
		if(world.isMultiplayerMode()) {
			// multiplayer profile textures
			toddlerIcon = assets.getRegion("inGameBadgeAtlas.atlas", "toddler", false, true);
			rookieIcon = assets.getRegion("inGameBadgeAtlas.atlas", "rookie", false, true);
			rebelIcon = assets.getRegion("inGameBadgeAtlas.atlas", "rebel", false, true);
			bullyIcon = assets.getRegion("inGameBadgeAtlas.atlas", "bully", false, true);
			topdoggIcon = assets.getRegion("inGameBadgeAtlas.atlas", "top-dogg", false, true);
			outlawIcon = assets.getRegion("inGameBadgeAtlas.atlas", "outlaw", false, true);
			maniacIcon = assets.getRegion("inGameBadgeAtlas.atlas", "maniac", false, true);
			reaperIcon = assets.getRegion("inGameBadgeAtlas.atlas", "reaper", false, true);
			// local profile image for a multiplayer user
			localProfileImages = new ArrayList<TextureRegion>();
			// Region names are two digits with zero padding: 0 becomes "00", 9 becomes "09", 10
			// becomes "10", and the last is "20".
			for(int i=0; i<21; i++) {
				String regionName;
				if(i<10) {
					regionName = "0" + i;
				} else {
					regionName = i + "";
				}
				localProfileImages.add(assets.getRegion("offlineProfileImage.atlas", regionName + "", false, true));
			}
		} 
		
		// Uses the first entry of the multiplayer user list, so that list must not be empty.
		// "default" uses the derby rank icon. "local" indexes localProfileImages, so the number
		// must be 0 to 20 or get will throw. Any other value is treated as an external image path.
		if(world.isMultiplayerMode()) {
			if(world.getMultiplayerUsers().get(0).getProfileImagePath().equals("default")) {
				playerProfileImage = getDerbyRankIcon(world.getMultiplayerUsers().get(0).getDerbyRankName());
			} else if(world.getMultiplayerUsers().get(0).getProfileImagePath().equals("local")) {
				playerProfileImage = localProfileImages.get(world.getMultiplayerUsers().get(0).getLocalProfileImageNumber());
			} else {
				// If the external image cannot be loaded, the rank icon is used, so a profile
				// image is still set.
				try {
					playerProfileImage = assetsExternal.getRegion(world.getMultiplayerUsers().get(0).getProfileImagePath(), "image", false, true);
				} catch (Exception e) {
					playerProfileImage = getDerbyRankIcon(world.getMultiplayerUsers().get(0).getDerbyRankName());
				}
			}
		}
		
		// Endless mode loads all seven enemy texture sets whatever the enemy level. The other
		// modes load only the one set chosen by the level below.
		if(world.isEndlessMode()) {
			// enemy textures
			enemyAtlasName = "enemyPerp";
			perpNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			perpDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			perpDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			perpShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyOne";
			F12D0Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			F12D0DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			F12D0DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			F12D0Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyTwo";
			F12D2Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			F12D2DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			F12D2DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			F12D2Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyZero";
			F12D3Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			F12D3DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			F12D3DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			F12D3Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyMinusOne";
			slowNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			slowDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			slowDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			slowShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyFastEasy";
			fastEasyNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			fastEasyDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			fastEasyDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			fastEasyShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemySpider";
			spiderNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			spiderDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			spiderDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			spiderShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
		} else {
			// An enemy level whose table entry matches none of cases 1 to 8 takes the default
			// branch and loads no enemy textures.
			switch($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[world.getEnemyLevel().ordinal()]) {
			
			case 1:
				// enemy textures
				enemyAtlasName = "enemyMinusOne";
				slowNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				slowDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				slowDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				slowShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			// This case fills the slow* fields, so code that draws this level must read slowNormal
			// and its siblings.
			case 2:
				// enemy textures
				enemyAtlasName = "enemyOne";
				slowNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				slowDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				slowDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				slowShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 3:
				// enemy textures
				enemyAtlasName = "enemyZero";
				F12D3Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				F12D3DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				F12D3DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				F12D3Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 4:
				// enemy textures
				enemyAtlasName = "enemyTwo";
				F12D2Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				F12D2DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				F12D2DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				F12D2Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 5:
				// enemy textures
				enemyAtlasName = "enemyOne";
				F12D0Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				F12D0DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				F12D0DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				F12D0Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 6:
				// enemy textures
				enemyAtlasName = "enemyPerp";
				perpNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				perpDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				perpDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				perpShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 7:
				// enemy textures
				enemyAtlasName = "enemyFastEasy";
				fastEasyNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				fastEasyDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				fastEasyDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				fastEasyShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 8:
				// enemy textures
				enemyAtlasName = "enemySpider";
				spiderNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				spiderDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				spiderDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				spiderShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			default:
				break;
			}
		}
		
		// Team player regions come from "teamPlayerAtlas.atlas", which is also the atlas of
		// opponent one below.
		if(world.getIsTeamPlayer()) {
			// team player textures
			String teamPlayerAtlasName = "teamPlayerAtlas.atlas";
			teamPlayerNormal = assets.getRegion(teamPlayerAtlasName, "playerNormal", false, true);
			teamPlayerDamageOne = assets.getRegion(teamPlayerAtlasName, "playerDamageOne", false, true);
			teamPlayerDamageTwo = assets.getRegion(teamPlayerAtlasName, "playerDamageTwo", false, true);
			teamPlayerShadow = assets.getRegion(teamPlayerAtlasName, "playerShadow", false, true);
		}
		
		// A count of -1 loads the opponents just as a positive count does. Zero or any other
		// negative value skips them unless the multiplayer machine count is positive. Both
		// opponent sets are always loaded together.
		if(world.getMaxOpponentMachines() > 0 || world.getMaxOpponentMachines() == -1 || world.getMaxMultiplayerMachines() > 0) {
			opponentOneAtlasName = "teamPlayerAtlas.atlas";
			opponentOneNormal = assets.getRegion(opponentOneAtlasName, "playerNormal", false, true);
			opponentOneDamageOne = assets.getRegion(opponentOneAtlasName, "playerDamageOne", false, true);
			opponentOneDamageTwo = assets.getRegion(opponentOneAtlasName, "playerDamageTwo", false, true);
			opponentOneShadow = assets.getRegion(opponentOneAtlasName, "playerShadow", false, true);
			opponentTwoAtlasName = "teamPlayerTwoAtlas.atlas";
			opponentTwoNormal = assets.getRegion(opponentTwoAtlasName, "playerNormal", false, true);
			opponentTwoDamageOne = assets.getRegion(opponentTwoAtlasName, "playerDamageOne", false, true);
			opponentTwoDamageTwo = assets.getRegion(opponentTwoAtlasName, "playerDamageTwo", false, true);
			opponentTwoShadow = assets.getRegion(opponentTwoAtlasName, "playerShadow", false, true);
		}
		
		// As with opponents, -1 counts the same as a positive number of friend machines.
		if(world.getMaxFriendMachines() > 0 || world.getMaxFriendMachines() == -1) {
			// The friend's type is derived from selectedPlayer.
			int typeIndex = Attribute.getIndexByType(selectedPlayer);
			Attribute.PLAYERTYPE temp;
			
			// based on the player's type pick another one
			if(typeIndex + 1 < 10) {
				temp = Attribute.getPlayerTypeAtIndex(typeIndex + 1);
				// the player's friend character is the next one up on the list
				friendMachineAtlasName = Attribute.getPlayerAtlasName(temp) + "Atlas.atlas";
				friendMachineNormal = assets.getRegion(friendMachineAtlasName, "playerNormal", false, true);
				friendMachineDamageOne = assets.getRegion(friendMachineAtlasName, "playerDamageOne", false, true);
				friendMachineDamageTwo = assets.getRegion(friendMachineAtlasName, "playerDamageTwo", false, true);
				friendMachineShadow = assets.getRegion(friendMachineAtlasName, "playerShadow", false, true);
				// As with playerDecal, a missing friend decal is ignored, and friendDecal keeps
				// its earlier value.
				try {
					friendDecal = assets.getRegion(friendMachineAtlasName, "playerDecal", false, true);
				} catch (Exception e) {}
			} else {
				// there's no more characters left so pick first one
				temp = Attribute.getPlayerTypeAtIndex(0);
				friendMachineAtlasName = Attribute.getPlayerAtlasName(temp) + "Atlas.atlas";
				friendMachineNormal = assets.getRegion(friendMachineAtlasName, "playerNormal", false, true);
				friendMachineDamageOne = assets.getRegion(friendMachineAtlasName, "playerDamageOne", false, true);
				friendMachineDamageTwo = assets.getRegion(friendMachineAtlasName, "playerDamageTwo", false, true);
				friendMachineShadow = assets.getRegion(friendMachineAtlasName, "playerShadow", false, true);
				try {
					friendDecal = assets.getRegion(friendMachineAtlasName, "playerDecal", false, true);
				} catch (Exception e) {}
			}
		}

		// load bomb textures and animations
		bombBase = assets.getRegion(gameObjectAtlasName, "bombCracks", false, false);
		bombBody = assets.getRegion(gameObjectAtlasName, "bomb", false, false);
		bombLights1 = assets.getRegion(gameObjectAtlasName, "bombGreen01", false, false);
		bombLights2 = assets.getRegion(gameObjectAtlasName, "bombGreen02", false, false);
		bombLights3 = assets.getRegion(gameObjectAtlasName, "bombGreen03", false, false);
		bombLights4 = assets.getRegion(gameObjectAtlasName, "bombGreen04", false, false);
		bombLights5 = assets.getRegion(gameObjectAtlasName, "bombGreen05", false, false);
		bombLightRed = assets.getRegion(gameObjectAtlasName, "bombRedLight01", false, false);
		bombRedLightAnimation = assets.getAnimation(gameObjectAtlasName, "bombRedLight", true, 2, false, false, 1.0f, Animation.PlayMode.LOOP);
		bombShadow = assets.getRegion(gameObjectAtlasName, "bombShadow", false, false);
		
		// load red beacons
		if(redBeacons.size() != 0) {
			redBeaconBase = assets.getRegion(gameObjectAtlasName, "redBeaconBase", false, true);
			redBeaconAnimation = assets.getAnimation(gameObjectAtlasName, "redBeaconAnimation", false, 2, false, true, 0.42f, Animation.PlayMode.LOOP_PINGPONG);			
		}

		// game object textures
		if(world.getIsPeripheryDisabled()) {
			
			String groundObjectAtlasName;
			// A level can name its own ground object atlas. Null falls back to
			// "groundObjectAtlas.atlas".
			if(world.getGroundObjectAtlasName() != null) {
				groundObjectAtlasName = world.getGroundObjectAtlasName();
			} else {
				groundObjectAtlasName = "groundObjectAtlas.atlas";
			}
			
			ironBarrierHori = assets.getRegion(groundObjectAtlasName, "ironBarrier", false, true);
			rodBarrierHori = assets.getRegion(groundObjectAtlasName, "rodBarrier", false, true);
			ironBarrierVert = assets.getRegion(groundObjectAtlasName, "ironBarrierHori", false, true);
			rodBarrierVert = assets.getRegion(groundObjectAtlasName, "rodBarrierHori", false, true);
			caravan = assets.getRegion(groundObjectAtlasName, "caravan", false, true);
			caravanTwo = assets.getRegion(groundObjectAtlasName, "caravanTwo", false, true);
			orangeBarrier = assets.getRegion(groundObjectAtlasName, "barrier", false, true);
			pickupVan = assets.getRegion(groundObjectAtlasName, "pickupVan", false, true);
			pickupVan2 = assets.getRegion(groundObjectAtlasName, "pickupVanTwo", false, true);
			shrubOne = assets.getRegion(groundObjectAtlasName, "shrubsOne", false, true);
			shrubTwo = assets.getRegion(groundObjectAtlasName, "shrubsTwo", false, true);
			bigBush = assets.getRegion(groundObjectAtlasName, "bigBush", false, true);
			shrubThree = assets.getRegion(groundObjectAtlasName, "shrubsThree", false, true);
			tent = assets.getRegion(groundObjectAtlasName, "tent", false, true);
			// shadow textures
			shrubOneShadow = assets.getRegion(groundObjectAtlasName, "shrubsOneShadow", false, true);
			shrubTwoShadow = assets.getRegion(groundObjectAtlasName, "shrubsTwoShadow", false, true);
			shrubThreeShadow = assets.getRegion(groundObjectAtlasName, "shrubsThreeShadow", false, true);
			bigBushShadow = assets.getRegion(groundObjectAtlasName, "bigBushShadow", false, true);
			tentShadow = assets.getRegion(groundObjectAtlasName, "tentShadow", false, true);
			ironBarrierShadow = assets.getRegion(groundObjectAtlasName, "ironBarrierShadow", false, true);
			rodBarrierShadow = assets.getRegion(groundObjectAtlasName, "rodBarrierShadow", false, true);
			ironBarrierVertShadow = assets.getRegion(groundObjectAtlasName, "ironBarrierHoriShadow", false, true);
			rodBarrierVertShadow = assets.getRegion(groundObjectAtlasName, "rodBarrierHoriShadow", false, true);
			caravanShadow = assets.getRegion(groundObjectAtlasName, "caravanShadow", false, true);
			caravanTwoShadow = assets.getRegion(groundObjectAtlasName, "caravanTwoShadow", false, true);
			orangeBarrierShadow = assets.getRegion(groundObjectAtlasName, "barrierShadow", false, true);
			pickupVanShadow = assets.getRegion(groundObjectAtlasName, "pickupVanShadow", false, true);
			pickupVan2Shadow = assets.getRegion(groundObjectAtlasName, "pickupVanTwoShadow", false, true);
		}
	}
}
