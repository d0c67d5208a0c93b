/*
 * Loads and unloads the game's textures, font and audio through AndEngine, keeping the resulting
 * regions, font, sounds and music in public fields of one shared instance that scenes read
 * directly. prepareManager must run first, because each loader reaches the activity's texture,
 * font and asset managers, or the engine's audio managers, through getInstance(). Each scene
 * loader sets the factory's asset folder, creates regions inside one or more 1024x1024 atlases,
 * then builds and loads them onto the GPU. The matching unload method frees that atlas. Audio is
 * loaded separately by loadAudios and is stopped and released by unloadGameSceneResources.
 */
package com.norvino.game.HoppyCarRacing.manager;

import com.norvino.game.HoppyCarRacing.GameActivity;

import java.io.IOException;

import android.graphics.Color;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * The shared instance is created eagerly in INSTANCE and returned by getInstance, so scenes that
 * use getInstance see the same loaded resources. Each field below stays null until its loader has
 * run.
 */
public class ResourceManager {
	/**
	 * Point size passed to FontFactory when loadFontResources creates the font.
	 */
	public static final float fontSize = 50;
	/**
	 * Set by prepareManager together with camera, engine and gameActivity; none of the four is
	 * assigned anywhere else in this class.
	 */
	public VertexBufferObjectManager vertexBufferObjectManager;
	public BoundCamera camera;
	/**
	 * Supplies the music and sound managers that loadAudios creates audio in and
	 * unloadGameSceneResources removes it from, so it must be set before either runs.
	 */
	public Engine engine;
	
	//activity
	public GameActivity gameActivity;
	
	//menu scene resource
	private BuildableBitmapTextureAtlas menuSceneTextureAtlas;
	/**
	 * These regions point into menuSceneTextureAtlas and get their positions only when
	 * loadMenuSceneGraphics builds that atlas.
	 */
	public ITextureRegion backgroundMenuSceneRegion;
	public ITextureRegion helpMenuRegion;
	/**
	 * Declared with the menu regions but filled by loadGameSceneGraphics from gameSceneAtlas3, so
	 * it is usable only while the game scene atlases are loaded.
	 */
	public ITextureRegion highscoreRegion;
	public ITextureRegion playMenuRegion;
	public ITextureRegion settingsMenuRegion;
	public ITextureRegion quitMenuRegion;
	
	//menu dialog resource
	public ITextureRegion menu_confirmDialogBGRegion;
	public ITextureRegion menu_dialogPositiveBtnRegion;
	public ITextureRegion menu_dialogNegativeBtnRegion;
	
	//splash scene resource
	private BitmapTextureAtlas splashSceneTextureAtlas;
	/**
	 * Placed at the atlas origin by explicit coordinates. The other scenes instead pack their
	 * regions with a builder.
	 */
	public ITextureRegion splashRegion;
	
	//help scene resource
	private BuildableBitmapTextureAtlas helpSceneTextureAtlas;
	public ITextureRegion backgroundHelpSceneRegion;
	
	//result scene resource
	private BuildableBitmapTextureAtlas resultSceneTextureAtlas;
	public ITextureRegion backgroundResultSceneRegion;
	public ITextureRegion retryRegion;
	public ITextureRegion menuRegion;
	public ITextureRegion rank1Region;
	public ITextureRegion rank2Region;
	public ITextureRegion rank3Region;
	public ITextureRegion rank4Region;
	
	//setting scene resource
	private BuildableBitmapTextureAtlas settingsSceneTextureAtlas;
	public ITextureRegion backgroundSettingsSceneRegion;
	/**
	 * Both icons are tiled regions cut into 2 columns by 1 row, giving two tiles each, indexed 0
	 * and 1.
	 */
	public ITiledTextureRegion musicIconRegion;
	public ITiledTextureRegion soundIconRegion;
	
	//game scene resource
	private BuildableBitmapTextureAtlas gameSceneAtlas1;
	private BuildableBitmapTextureAtlas gameSceneAtlas2;
	private BuildableBitmapTextureAtlas gameSceneAtlas3;
	private BuildableBitmapTextureAtlas gameSceneAtlas4;
	private BuildableBitmapTextureAtlas gameSceneAtlas5;
	private BuildableBitmapTextureAtlas gameSceneAtlas6;
	
	public ITextureRegion grassLRegion;
	public ITextureRegion grassRRegion;
	public ITextureRegion shadowObstacleRoundRegion;
	public ITextureRegion shadowDownPlayerRegion;
	public ITextureRegion shadowDownCarRegion;
	public ITextureRegion shadowObstacleBarRegion;
	public ITextureRegion continueButtonRegion;
	/**
	 * Split by loadGameSceneGraphics into 2 columns by 3 rows, six tiles.
	 */
	public ITiledTextureRegion loadingTiledRegion;
	public ITextureRegion backgroundGameSceneRegion;
	public ITextureRegion dividerLeftRegion;
	public ITextureRegion dividerRegion;
	public ITextureRegion dividerRightRegion;
	public ITextureRegion edgeLeftRegion;
	public ITextureRegion edgeRightRegion;
	public ITextureRegion fieldLeftRegion;
	public ITextureRegion fieldRightRegion;
	/**
	 * Split into 2 by 2, four tiles.
	 */
	public ITiledTextureRegion playerRegion;
	public ITextureRegion hudPauseRegion;
	public ITextureRegion scoreRegion;
	/**
	 * carRegion1 to carRegion17 are all packed into gameSceneAtlas3, from car1.png to car17.png
	 * respectively.
	 */
	public ITextureRegion carRegion1;
	public ITextureRegion carRegion2;
	public ITextureRegion carRegion3;
	public ITextureRegion carRegion4;
	public ITextureRegion carRegion5;
	public ITextureRegion carRegion6;
	public ITextureRegion carRegion7;
	public ITextureRegion carRegion8;
	public ITextureRegion carRegion9;
	public ITextureRegion carRegion10;
	public ITextureRegion carRegion11;
	public ITextureRegion carRegion12;
	public ITextureRegion carRegion13;
	public ITextureRegion carRegion14;
	public ITextureRegion carRegion15;
	public ITextureRegion carRegion16;
	public ITextureRegion carRegion17;
	public ITextureRegion obstacleRegion;
	public ITextureRegion playerShadowRegion;
	public ITextureRegion humanLenLRegion;
	public ITextureRegion humanLenRRegion;
	public ITextureRegion arrow3Region;
	public ITextureRegion treeLRegion;
	public ITextureRegion treeRRegion;
	
	//dialog resource
	public ITextureRegion game_confirmDialogBGRegion;
	public ITextureRegion game_dialogPositiveBtnRegion;
	public ITextureRegion game_dialogNegativeBtnRegion;
	public ITextureRegion resumeRegion;
	
	//level dialog resource
	public ITextureRegion levelBGRegion;
	public ITextureRegion easyBtnRegion;
	public ITextureRegion mediumBtnRegion;
	public ITextureRegion hardBtnRegion;
	
	//font
	public Font font;
	/**
	 * Backing texture for font, created in loadFontResources as a 256x256 BitmapTextureAtlas that
	 * holds the rendered glyphs.
	 */
	public ITexture fontTexture;

	//Audio
	public Sound countdownSound,btnClickSound,ballHitSound,cueHitSound,jumpSound,crashSound,pocketHitSound;
	/**
	 * Both tracks are set to loop once loaded; menuMusic plays at half volume.
	 */
	public Music gameMusic,menuMusic;
	
	//manager Singleton
	private static final ResourceManager INSTANCE = new ResourceManager();
	
	public void loadSplashSceneResources()
	{
		// The factory's asset base path is static and shared by every loader, so it is set before
		// the createFromAsset call. splash.jpg is then resolved under gfx/splash/. The region is
		// placed at (0, 0) in a plain atlas, so the image must fit within 1024x1024 from the
		// origin. load then uploads the atlas.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		splashSceneTextureAtlas = new BitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "splash.jpg", 0, 0);
		splashSceneTextureAtlas.load();
	}
	public void loadFontResources() 
	{
		//Font
		FontFactory.setAssetBasePath("font/");			
		// The repeating variant of bilinear filtering on premultiplied alpha is used. The 256x256
		// size is the whole space available for glyph images.
		fontTexture= new BitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 256, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// Reads Exo-Bold.otf from font/ at 50 points, antialiased and white. FontFactory's base
		// path is static too, so it must be set before this call.
		font = FontFactory.createFromAsset(ResourceManager.getInstance().gameActivity.getFontManager(), fontTexture,ResourceManager.getInstance().gameActivity.getAssets(), "Exo-Bold.otf", fontSize, true, Color.WHITE);				
		// Uploads fontTexture so text using this font can be rendered.
		font.load();
	}	
	/**
	 * Only delegates to loadMenuSceneGraphics; menu audio comes from loadAudios instead.
	 */
	public void loadMenuSceneResources()
	{
		loadMenuSceneGraphics();
	}
	/**
	 * Only delegates to loadGameSceneGraphics; game audio comes from loadAudios.
	 */
	public void loadGameSceneResources()
	{
		loadGameSceneGraphics();
	}
	public void loadResultSceneResources()
	{
		// The shared base path is set before any createFromAsset here, because the previous loader
		// may have left it pointing at another folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/result_scene/");
		// In a buildable atlas, the regions created below have no position yet. build packs all
		// seven images into 1024x1024, and only then are their texture coordinates valid.
		resultSceneTextureAtlas = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backgroundResultSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "back.jpg");
		retryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "retry_button.png");
		menuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "menu_button.png");
		rank1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "rank1.png");
		rank2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "rank2.png");
		rank3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "rank3.png");
		rank4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "rank4.png");
		try {
			// The BlackPawnTextureAtlasBuilder arguments are border spacing 0, spacing between
			// images 0 and 1 pixel of padding around each image. If the seven images do not fit,
			// build throws, load is skipped and the exception is only logged, so the atlas never
			// reaches the GPU.
			resultSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			// load comes after build so that the upload holds the packed images.
			resultSceneTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// Logged only. The region fields stay assigned but point into an atlas that was never
			// loaded.
			Debug.e(e);
		}
	}
	private void loadMenuSceneGraphics()
	{
		
		
		// The atlas is created before the base path is set. This order still works because only
		// createFromAsset reads the path.
		menuSceneTextureAtlas = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu_scene/");
		backgroundMenuSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "menu_back.jpg");
		playMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "play_button.png"); 
		helpMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "help_button.png"); 
		settingsMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "settings_button.png"); 
		quitMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "quit_button.png"); 
		
		//Dialog menu
		menu_confirmDialogBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "confirm_dialog_BG.png");
		// The positive and negative button images are read from gfx/menu_scene/ here.
		// loadGameSceneGraphics reads files with the same names from its own folder into separate
		// game regions.
		menu_dialogPositiveBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "dialog_positive_btn.png");
		menu_dialogNegativeBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "dialog_negative_btn.png");
		
		try {
			// Packs all eight menu images with 1-pixel padding. A failure skips load and is only
			// logged.
			menuSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			menuSceneTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	public void loadSettingsSceneResources()
	{
		settingsSceneTextureAtlas = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/settings_scene/");
		backgroundSettingsSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "settings_back.jpg");
		// createTiledFromAsset splits music.png into 2 columns by 1 row. For example, an image 128
		// pixels wide gives two 64-pixel tiles; sound.png below is split the same way.
		musicIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "music.png", 2, 1);
		soundIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "sound.png", 2, 1);
		
		try {
			// build then load, as in the other scenes. On failure, neither icon nor the background
			// is uploaded.
			settingsSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			settingsSceneTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	public void loadHelpSceneResources()
	{
		helpSceneTextureAtlas = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/help_scene/");
		// A single image is still packed by the builder, so the same build-then-load steps apply.
		backgroundHelpSceneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(helpSceneTextureAtlas, ResourceManager.getInstance().gameActivity, "help_back.jpg");
		
		try {
			helpSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			helpSceneTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	private void loadGameSceneGraphics()
	{
		// All game images come from gfx/game_scene/level1/. The path is set once, before the six
		// atlases and every createFromAsset below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game_scene/level1/");
		// Each image goes into the atlas named by the first argument of its createFromAsset call.
		// Moving an image means changing that argument while keeping each atlas's contents within
		// 1024x1024.
		gameSceneAtlas1 = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas2 = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas3 = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas4 = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas5 = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas6 = new BuildableBitmapTextureAtlas(ResourceManager.getInstance().gameActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Current assignment: atlas1 holds the road, loading animation, continue button, shadows,
		// arrow, grass, and the dialog, resume and level images. atlas2 holds the two fields.
		// atlas3 holds the dividers, left edge, player, pause, highscore, score, all cars,
		// obstacle and player shadow. atlas4 holds the right edge and humanLenL, atlas5 holds
		// humanLenR and atlas6 the two trees.
		backgroundGameSceneRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "road.png"); 
		treeLRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, ResourceManager.getInstance().gameActivity, "treeL.png");
		treeRRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas6, ResourceManager.getInstance().gameActivity, "treeR.png");
		fieldLeftRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, ResourceManager.getInstance().gameActivity, "field_left.png");
		fieldRightRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas2, ResourceManager.getInstance().gameActivity, "field_right.png");
		dividerLeftRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "divider_left.png");
		dividerRightRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "divider_right.png");
		edgeLeftRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "edge_left.png");
		edgeRightRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas4, ResourceManager.getInstance().gameActivity, "edge_right.png");
		// A 2 by 2 split gives four tiles, indexed 0 to 3.
		playerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "player.png", 2, 2);
		hudPauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "pause.png");
		highscoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "highscore.png");
		scoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "score.png");
		carRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car1.png");
		carRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car2.png");
		carRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car3.png");
		carRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car4.png");

		carRegion5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car5.png");
		carRegion6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car6.png");
		carRegion7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car7.png");
		carRegion8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car8.png");

		carRegion9 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car9.png");
		carRegion10 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car10.png");
		carRegion11 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car11.png");
		carRegion12 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car12.png");

		carRegion13 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car13.png");
		carRegion14 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car14.png");
		carRegion15 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car15.png");
		carRegion16 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car16.png");

		carRegion17 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "car17.png");
		obstacleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "obstacle2.png");
		playerShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas3, ResourceManager.getInstance().gameActivity, "player_shadow.png");

		// A 2 by 3 split gives six tiles. For example, a 256x384 image would give 128x128 tiles.
		loadingTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "loading.png", 2, 3);
		continueButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "continue_button.png");
		shadowObstacleBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "shadow_obstacleBar.png");
		shadowDownPlayerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "shadow_player_down.png");
		shadowDownCarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "shadow_target_car.png");
		arrow3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "arrow3.png");
		humanLenLRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas4, ResourceManager.getInstance().gameActivity, "human_lenL.png");
		humanLenRRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas5, ResourceManager.getInstance().gameActivity, "human_lenR.png");
		grassLRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "grassL.png");
		grassRRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "grassR.png");
		//Dialog 
		game_confirmDialogBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "confirm_dialog_BG_game.png");
		game_dialogPositiveBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "dialog_positive_btn.png");
		game_dialogNegativeBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "dialog_negative_btn.png");
		
		// continue_button.png is read a second time, so atlas1 holds two separate copies that each
		// take packing space. resumeRegion and continueButtonRegion are therefore distinct
		// regions.
		resumeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "continue_button.png");

		//level choose dialog
		levelBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "level_BG.png");
		easyBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "level_easy_btn.png");
		mediumBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "level_medium_btn.png");
		hardBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameSceneAtlas1, ResourceManager.getInstance().gameActivity, "level_hard_btn.png");
		try {
			// All six atlases are built first and loaded afterwards, inside one try. If any build
			// throws, the builds after it and every load are skipped, so none of the six atlases
			// reaches the GPU.
			gameSceneAtlas1.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas5.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			gameSceneAtlas6.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			
			gameSceneAtlas1.load();
			gameSceneAtlas2.load();
			gameSceneAtlas3.load();
			gameSceneAtlas4.load();
			gameSceneAtlas5.load();
			gameSceneAtlas6.load();
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e1) {

			// Only printed. The region fields keep their values either way.
			e1.printStackTrace();
		}
	}
	
	public void loadAudios(){
		// Both factories have static base paths, so each is set to mfx/ before its create calls.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// Music and sounds sit in separate try blocks, so a missing music file does not stop the
		// sounds from loading. Within a block, a failure leaves the later fields unassigned.
		try {
			// Each Music is created through the engine's music manager, which is why
			// unloadGameSceneResources removes it from there.
			gameMusic = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(), ResourceManager.getInstance().gameActivity, "game_music.ogg");
			menuMusic = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(), ResourceManager.getInstance().gameActivity, "menu_music.ogg");
			// Looping makes each track restart at its end until it is stopped.
			gameMusic.setLooping(true);
			menuMusic.setLooping(true);
			// Volumes run from 0 to 1. Menu music is set to 0.5, while gameMusic keeps its
			// default.
			menuMusic.setVolume(0.5f);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		try {
				countdownSound 	= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().gameActivity, "countdown.ogg");
				// Sound volumes on the same 0 to 1 scale: countdown 1, click 0.2, crash 0.4, jump
				// 0.6.
				countdownSound.setVolume(1f);
				btnClickSound 	= SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().gameActivity, "menu_click.wav");
				btnClickSound.setVolume(0.2f);
				crashSound 	=	SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().gameActivity, "crash.wav");
				crashSound.setVolume(0.4f);
				jumpSound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().gameActivity, "jump.wav");
				jumpSound.setVolume(0.6f);
			
		} catch (final IOException e) {
			
			e.printStackTrace();
		}
		
	}
	public void unloadSplashSceneResources()
	{
		// Requires loadSplashSceneResources to have run, because the atlas field is not checked
		// for null. Clearing splashRegion keeps later code from holding a region whose texture is
		// gone.
		splashSceneTextureAtlas.unload();
		splashRegion = null;
	}

	public void unloadHelpSceneResources()
	{
		// Frees the atlas but leaves backgroundHelpSceneRegion set. That region must not be drawn
		// again until loadHelpSceneResources builds a new atlas.
		helpSceneTextureAtlas.unload();
	}
	public void unloadMenuSceneResources()
	{
		// Only the background and play regions are cleared below. The other menu and dialog
		// regions keep pointing at the unloaded atlas until loadMenuSceneGraphics replaces them.
		menuSceneTextureAtlas.unload();
		backgroundMenuSceneRegion = null;
		playMenuRegion = null;
	}
	public void unloadGameSceneResources()
	{
		// The null checks let this run even if loadGameSceneResources never created the atlases.
		// The audio below has no such check, so loadAudios must have succeeded first.
		if(gameSceneAtlas1 != null){gameSceneAtlas1.unload();}
		if(gameSceneAtlas2 != null){gameSceneAtlas2.unload();}
		if(gameSceneAtlas3 != null){gameSceneAtlas3.unload();}
		if(gameSceneAtlas4 != null){gameSceneAtlas4.unload();}
		if(gameSceneAtlas5 != null){gameSceneAtlas5.unload();}
		if(gameSceneAtlas6 != null){gameSceneAtlas6.unload();}
		
		backgroundGameSceneRegion = null;
		
		// Audio is stopped, then released, then removed from the managers, so playback halts
		// before the players are freed. Menu music and the click sound are released too, so
		// loadAudios must run again before any of this audio plays.
		gameMusic.stop();
		countdownSound.stop();
		menuMusic.stop();
		btnClickSound.stop();
		crashSound.stop();
		jumpSound.stop();
		
		gameMusic.release();
		countdownSound.release();
		menuMusic.release();
		btnClickSound.release();
		crashSound.release();
		jumpSound.release();
		
		// Removing the released objects leaves the engine's managers holding no references to
		// them.
		engine.getMusicManager().remove(gameMusic);
		engine.getMusicManager().remove(menuMusic);
		engine.getSoundManager().remove(countdownSound);
		engine.getSoundManager().remove(jumpSound);
		engine.getSoundManager().remove(crashSound);
		engine.getSoundManager().remove(btnClickSound);
		
	}
	
	public void unloadSettingsSceneResources()
	{
		// Like the other unloads, this needs its load method to have run first. The icon and
		// background regions are left set.
		settingsSceneTextureAtlas.unload();
	}
	public void unloadResultSceneResources()
	{
		// Clears only the background and retry regions. The rank and menu regions still point at
		// the unloaded atlas.
		resultSceneTextureAtlas.unload();
		backgroundResultSceneRegion = null;
		retryRegion = null;
	}
	
	/**
	 * Must be called before any loader, because the loaders reach gameActivity and engine through
	 * getInstance(). Calling it again replaces all four references but not resources that are
	 * already loaded.
	 */
	public static void prepareManager(Engine engine,GameActivity gameActivity,BoundCamera camera,VertexBufferObjectManager vertexBufferObjectManager){
		getInstance().engine=engine;
		getInstance().camera=camera;
		getInstance().gameActivity=gameActivity;
		getInstance().vertexBufferObjectManager=vertexBufferObjectManager;
		
	}
	
	/**
	 * Returns the eagerly created shared instance, which is never null.
	 */
	public static ResourceManager getInstance(){
		return INSTANCE;
	}
}
