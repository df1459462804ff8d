package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.KVPair;
import com.cynorix.la.helpers.Manager;

import java.util.ArrayList;

public class GameRenderer {

	private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL;
	private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE;

	private GameWorld world;
	
	// Assets loaded from external files for online levels
	private Manager assetsExternal;
	
	public TextureRegion playerNormal;
	public TextureRegion playerDamageOne;
	public TextureRegion playerDamageTwo;
	public TextureRegion playerShadow;
	public TextureRegion playerDecal;
	
	public TextureRegion opponentOneNormal;
	public TextureRegion opponentOneDamageOne;
	public TextureRegion opponentOneDamageTwo;
	public TextureRegion opponentOneShadow;
	
	public TextureRegion opponentTwoNormal;
	public TextureRegion opponentTwoDamageOne;
	public TextureRegion opponentTwoDamageTwo;
	public TextureRegion opponentTwoShadow;
	
	public TextureRegion friendMachineNormal;
	public TextureRegion friendMachineDamageOne;
	public TextureRegion friendMachineDamageTwo;
	public TextureRegion friendMachineShadow;
	public TextureRegion friendDecal;
		
	public TextureRegion slowNormal;
	public TextureRegion slowDamageOne;
	public TextureRegion slowDamageTwo;
	public TextureRegion slowShadow;
	
	public TextureRegion perpNormal;
	public TextureRegion perpDamageOne;
	public TextureRegion perpDamageTwo;
	public TextureRegion perpShadow;
	
	public TextureRegion F12D2Normal;
	public TextureRegion F12D2DamageOne;
	public TextureRegion F12D2DamageTwo;
	public TextureRegion F12D2Shadow;
	
	public TextureRegion F12D0Normal;
	public TextureRegion F12D0DamageOne;
	public TextureRegion F12D0DamageTwo;
	public TextureRegion F12D0Shadow;
	
	public TextureRegion F12D3Normal;
	public TextureRegion F12D3DamageOne;
	public TextureRegion F12D3DamageTwo;
	public TextureRegion F12D3Shadow;
	
	public TextureRegion background;
	
	// Derby rank icons
	
	private TextureRegion toddlerIcon;
	private TextureRegion rookieIcon;
	private TextureRegion rebelIcon;
	private TextureRegion bullyIcon;
	private TextureRegion topdoggIcon;
	private TextureRegion outlawIcon;
	private TextureRegion maniacIcon;
	private TextureRegion reaperIcon;
	
	// Colours read from the online level list
	private Color onlinePeripheryColor;
	private Color onlineEnemyDebrisColor;
	private Color onlineOpponentDebrisColor;
	
	/**
	 * Loads online-level art and colours by walking the level's key/value list in order. Only
	 * fields whose key appears are assigned, so anything not named keeps its earlier value. A
	 * repeated key overwrites the earlier one, so the last entry wins. If any non-decal getRegion
	 * call throws, the exception leaves this method and later entries are never read.
	 */
	public void forceLoadAssets() {
		ArrayList<KVPair> currentOnlineArray = world.getCurrentOnlineLevelList();
		
		for (int i = 0; i < currentOnlineArray.size(); i++) {
			if (currentOnlineArray.get(i).getKey().equals("periphery")) {
				// Nothing is loaded for this key
			}
			else if (currentOnlineArray.get(i).getKey().equals("backgroundImage")) {
				// Every image key names a file relative to the external Livewire path. Each region
				// name picks one frame from that file.
				background = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "background", false, true);
			}
			else if (currentOnlineArray.get(i).getKey().equals("playerImage")) {
				playerNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerNormal", false, true);
				playerDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerDamageOne", false, true);
				playerDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerDamageTwo", false, true);
				playerShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerShadow", false, true);
				// The decal region is optional. Any failure leaves playerDecal null, so drawing
				// code must allow for a missing decal.
				try {
					playerDecal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerDecal", false, true);
				}
				catch (Exception e) {
					playerDecal = null;
				}
			}
			else if (currentOnlineArray.get(i).getKey().equals("friendImage")) {
				friendMachineNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendNormal", false, true);
				friendMachineDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendDamageOne", false, true);
				friendMachineDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendDamageTwo", false, true);
				friendMachineShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendShadow", false, true);
				// The decal region is optional. Any failure leaves friendDecal null, so drawing
				// code must allow for a missing decal.
				try {
					friendDecal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendDecal", false, true);
				}
				catch (Exception e) {
					friendDecal = null;
				}
			}
			else if (currentOnlineArray.get(i).getKey().equals("opponentImage")) {
				// Case values are indices from the enum's switch table
				switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE()[world.getOpponentMachineType().ordinal()]) {
				// Indices 1 and 6 share the opponentOne fields, and 2 and 5 share opponentTwo. Any
				// other opponent type loads nothing for this key. The atlas always uses
				// "opponent*" region names, whichever field set is filled.
				case 1 :
				case 6 :
					opponentOneNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentNormal", false, true);
					opponentOneDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentDamageOne", false, true);
					opponentOneDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentDamageTwo", false, true);
					opponentOneShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentShadow", false, true);
					break;
				case 2 :
				case 5 :
					opponentTwoNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentNormal", false, true);
					opponentTwoDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentDamageOne", false, true);
					opponentTwoDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentDamageTwo", false, true);
					opponentTwoShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentShadow", false, true);
					break;
				default :
					break;
				}
			}
			else if (currentOnlineArray.get(i).getKey().equals("enemyImage")) {
				// Case values are indices from the enum's switch table
				switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[world.getEnemyLevel().ordinal()]) {
				// Only the field set matching the current enemy level is replaced. The file always
				// uses "enemy*" region names. Indices 1 and 2 share the slow set, 6 and 7 the perp
				// set. Each of 3, 4 and 5 has its own set.
				case 1 :
				case 2 :
					slowNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					slowDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					slowDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					slowShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				case 6 :
				case 7 :
					perpNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					perpDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					perpDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					perpShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				case 5 :
					F12D0Normal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					F12D0DamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					F12D0DamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					F12D0Shadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				case 4 :
					F12D2Normal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					F12D2DamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					F12D2DamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					F12D2Shadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				case 3 :
					F12D3Normal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					F12D3DamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					F12D3DamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					F12D3Shadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				default :
					break;
				}
			}
			else if (currentOnlineArray.get(i).getKey().equals("onlinePeripheryColor")) {
				// The value must hold three numbers, each ending in '&', e.g. "0.2&0.5&0.9&" gives
				// r=0.2, g=0.5, b=0.9. Text after the last '&' is dropped, so "0.2&0.5&0.9" yields
				// only two parts and get(2) throws IndexOutOfBoundsException.
				ArrayList<String> listOfColours = new ArrayList<String>();
				int prevStartPoint = 0;
				String colorText = currentOnlineArray.get(i).getValue();
				for (int k = 0; k < colorText.length(); k++){
					if (colorText.charAt(k) == '&') {
						listOfColours.add(colorText.substring(prevStartPoint, k));
						prevStartPoint = k + 1;
					}
				}
				// Only r, g and b come from the list; alpha is not set here.
				onlinePeripheryColor = new Color();
				onlinePeripheryColor.r = Float.parseFloat(listOfColours.get(0));
				onlinePeripheryColor.g = Float.parseFloat(listOfColours.get(1));
				onlinePeripheryColor.b = Float.parseFloat(listOfColours.get(2));
			}
			else if (currentOnlineArray.get(i).getKey().equals("onlineEnemyDebrisColor")) {
				// Same format as the periphery colour: "r&g&b&" with a trailing '&', at least
				// three parts.
				ArrayList<String> listOfColours = new ArrayList<String>();
				int prevStartPoint = 0;
				String colorText = currentOnlineArray.get(i).getValue();
				for (int k = 0; k < colorText.length(); k++){
					if (colorText.charAt(k) == '&') {
						listOfColours.add(colorText.substring(prevStartPoint, k));
						prevStartPoint = k + 1;
					}
				}
				onlineEnemyDebrisColor = new Color();
				onlineEnemyDebrisColor.r = Float.parseFloat(listOfColours.get(0));
				onlineEnemyDebrisColor.g = Float.parseFloat(listOfColours.get(1));
				onlineEnemyDebrisColor.b = Float.parseFloat(listOfColours.get(2));
			}
			else if (currentOnlineArray.get(i).getKey().equals("onlineOpponentDebrisColor")) {
				// Same format as the periphery colour: "r&g&b&" with a trailing '&', at least
				// three parts.
				ArrayList<String> listOfColours = new ArrayList<String>();
				int prevStartPoint = 0;
				String colorText = currentOnlineArray.get(i).getValue();
				for (int k = 0; k < colorText.length(); k++){
					if (colorText.charAt(k) == '&') {
						listOfColours.add(colorText.substring(prevStartPoint, k));
						prevStartPoint = k + 1;
					}
				}
				onlineOpponentDebrisColor = new Color();
				onlineOpponentDebrisColor.r = Float.parseFloat(listOfColours.get(0));
				onlineOpponentDebrisColor.g = Float.parseFloat(listOfColours.get(1));
				onlineOpponentDebrisColor.b = Float.parseFloat(listOfColours.get(2));
			}
		}
	}
	
	
	/**
	 * Maps a rank name to its icon by exact, case-sensitive match; "top-dogg" keeps its hyphen. An
	 * unknown name returns null, and a null rank throws NullPointerException.
	 */
	public TextureRegion getDerbyRankIcon(String rank) {
		TextureRegion loadedRankIcon = null;
		if (rank.equals("toddler")) {
			loadedRankIcon = toddlerIcon;
		}
		else if (rank.equals("rookie")){
			loadedRankIcon = rookieIcon;
		}
		else if (rank.equals("rebel")){
			loadedRankIcon = rebelIcon;
		}
		else if (rank.equals("bully")){
			loadedRankIcon = bullyIcon;
		}
		else if (rank.equals("top-dogg")){
			loadedRankIcon = topdoggIcon;
		}
		else if (rank.equals("outlaw")){
			loadedRankIcon = outlawIcon;
		}
		else if (rank.equals("maniac")){
			loadedRankIcon = maniacIcon;
		}
		else if (rank.equals("reaper")){
			loadedRankIcon = reaperIcon;
		}
		
		return loadedRankIcon;
	}

}
