/*
 * Turns '*'-separated parameter paths for a channel into Binding objects and builds the Leaf tree
 * that describes those parameters. lookup splits the path, and createByKey switches on its first
 * token to return a lambda over one of the static accessors, one of this package's binding
 * classes, or the superclass result, with later tokens read from the same tokenizer. getRoot and
 * the build* overrides start from the superclass nodes, call clearMessages, reset their fields and
 * attach fixed child leaves. Many child names, joined with a dot to their parent's name, equal
 * keys that createByKey accepts, such as geq and on giving geq.on.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.context.Counters;
import lorviDex.property.Property;
import lorviDex.tree.Leaf;
import lorviDex.tree.Message;
import java.util.StringTokenizer;

/**
 * Holds no state of its own: the Counters owner goes straight to ParamFactory, and the binding
 * classes it creates keep a reference back to this instance.
 */
public final class ChannelParamTree extends ParamFactory {
	public ChannelParamTree( Counters owner ) {
		super( owner );
		}

	/**
	 * Each accessor here has the Binding call shape of mixer, channel and index so a lambda can
	 * forward to it, but only the channel is read. When the sub-object holding the property is
	 * null the result is null, while a null channel would throw NullPointerException.
	 */
	private static
	Property inputSourceOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return null == channel.config 
			 ? null 
			 : channel.config.preSource
			 ;
		}

	private static
	Property delayOnOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return null == channel.delay 
			 ? null 
			 : channel.delay.delayOn
			 ;
		}

	private static
	Property delayTimeOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return null == channel.delay 
			 ? null 
			 : channel.delay.delayTime
			 ;
		}

	private static
	Property geqOnOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return null == channel.fxGroup 
			 ? null 
			 : channel.fxGroup.enabled
			 ;
		}

	private static
	Property dcaOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return null == channel.group 
			 ? null 
			 : channel.group.dca
			 ;
		}

	private static
	Property groupMuteOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return null == channel.group 
			 ? null 
			 : channel.group.mute
			 ;
		}

	private static
	Property stereoOnOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return null == channel.strip 
			 ? null 
			 : channel.strip.stereo
			 ;
		}

	private static
	Property returnTrimOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return null == channel.preamp 
			 ? null 
			 : channel.preamp.returnTrim
			 ;
		}

	private static
	Property trimOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return null == channel.preamp 
			 ? null 
			 : channel.preamp.trim
			 ;
		}

	/**
	 * Reads enabled straight off the channel, so unlike the other accessors there is no sub-object
	 * that could be null.
	 */
	private static
	Property soloOf( MixerBase ignored, Channel channel, int ignoredToo ) {
		return channel.enabled;
		}

	/**
	 * bandNumber is fixed when the binding is built, and the other arguments come from each call.
	 * The result is null when fxGroup is null or the band is past the end: with a 28-entry array,
	 * band 27 gives values[27] and band 28 gives null.
	 */
	private static
	Property geqLevelOf( int bandNumber, MixerBase ignored, Channel channel, int ignoredToo ) {
		Property[] levels = null == channel.fxGroup 
						  ? null
						  : channel.fxGroup.values
						  ;
		return null == levels  
			 || bandNumber >= levels.length
			 ? null 
			 : levels[ bandNumber ]
			 ;
		}

	// uri is a '*'-separated path; its first token selects the parameter
	@Override
	public final 
	Binding lookup( String uri ) {
		// Null or empty input yields no binding instead of reaching the tokenizer.
		if( null == uri 
			|| uri.isEmpty()
			)
			return null;
		// Tokens after the first stay in this tokenizer so each branch can read its own arguments
		// in order; a uri made only of '*' has no token, and nextToken throws
		// NoSuchElementException.
		StringTokenizer path = new StringTokenizer( uri, "*" );
		// The tokenizer itself is handed on, already past the key, rather than the remaining text.
		return createByKey( path.nextToken(), path );
		}

	@Override
	final 
	Binding createByKey( String key, StringTokenizer path ) {
		// Every call returns a new Binding. Lambdas forward to the static accessors, dyn.knee,
		// dyn.mode and gate.hold get ChannelParams-based classes, and any key not listed goes to
		// super.createByKey with the same tokenizer.
		switch( key ) {
			case "cfg.in.src":
				return ( m, ch, x ) -> inputSourceOf( m, ch, x );
			case "delay.on":
				return ( m, ch, x ) -> delayOnOf( m, ch, x );
			case "delay.time":
				return ( m, ch, x ) -> delayTimeOf( m, ch, x );
			case "dyn.knee":
				return new KneeParam( this );
			case "dyn.mode":
				return new DynModeParam( this );
			case "gate.hold":
				return new GateHoldParam( this );
			case "geq.on":
				return ( m, ch, x ) -> geqOnOf( m, ch, x );
			case "grp.dca":
				return ( m, ch, x ) -> dcaOf( m, ch, x );
			case "grp.mute":
				return ( m, ch, x ) -> groupMuteOf( m, ch, x );
			case "mix.stOn":
				return ( m, ch, x ) -> stereoOnOf( m, ch, x );
			case "preamp.retTrim":
				return ( m, ch, x ) -> returnTrimOf( m, ch, x );
			case "preamp.trim":
				return ( m, ch, x ) -> trimOf( m, ch, x );
			case "solo":
				return ( m, ch, x ) -> soloOf( m, ch, x );
			case "geq.levels": {
				// Consumes the next token as the band index, so geq.levels*3 resolves
				// fxGroup.values[3] on every call; a missing token throws NoSuchElementException
				// and a non-numeric one NumberFormatException, both out through lookup.
				int bandNumber = Integer.parseInt( path.nextToken() );
				return ( m, ch, x ) -> geqLevelOf( bandNumber, m, ch, x );
				}
			case "mix.sends":
				// The index token is read while the arguments are evaluated, before
				// createSendParam runs, so for mix.sends*2*pan the index is 2 and only pan is left
				// in path.
				return createSendParam( path, Integer.parseInt( path.nextToken() ) );
			default: return super.createByKey( key, path );
			}
		}

	/**
	 * Covers only the pan and tap fields of a send; id becomes the IndexedBinding key, and every
	 * other field name, such as lvl or on, falls back to super.
	 */
	@Override
	final 
	Binding createSendField( String key, StringTokenizer path, int id ) {
		switch( key ) {
			case "pan":
				return new PanParam( this, id );
			case "tap":
				return new TapParam( this, id );
			default: return super.createSendField( key, path, id );
			}
		}

	@Override 
	public final 
	Leaf getRoot() {
		// Adds Solo, GEQ, Delay and Groups, in that order, to the node the superclass builds;
		// whatever the superclass put on it is kept.
		Leaf root = super.getRoot();
		
		{// Solo
		// Solo is a single childless leaf whose name matches the solo key, which binds
		// channel.enabled.
		Leaf s = new Leaf();
		s.name = "solo";
		s.label = "Solo";
		s.visible = true;
		s.width = Integer.MAX_VALUE;
		s.height = 2; 
		s.locked = false; 
		s.tooltip = ""; 
		s.expanded = false; 
		s.hidden = false; 
		s.dirty = true;
		s.depth = 1; 
		root.addChild( s );
		}// Solo finished
		
		{// GEQ
		Leaf g = new Leaf();
		g.name = "geq";
		g.label = "GEQ";
		g.visible = true;
		g.width = Integer.MAX_VALUE;
		g.height = 4; 
		g.locked = false; 
		g.tooltip = ""; 
		g.expanded = false; 
		g.hidden = false; 
		// In this class a node that gets children has dirty false, and each childless leaf, like
		// Solo above or On below, has dirty true.
		g.dirty = false;
		
		{// On
		Leaf g0 = new Leaf();
		g0.name = "on";
		g0.label = "On";
		g0.visible = true;
		g0.width = Integer.MAX_VALUE;
		g0.height = 0; 
		g0.locked = false; 
		g0.tooltip = ""; 
		g0.expanded = false; 
		g0.hidden = false; 
		g0.dirty = true;
		// Leaves named on, plus solo and stOn, get depth 1; every other leaf that is given a depth
		// in this class gets 2.
		g0.depth = 1; 
		g.addChild( g0 );
		}// On finished
		
		{// Levels
		// Levels has no child leaves, only messages: 28 of them, values 0 to 27 with text "1" to
		// "28", so each value is one less than its label.
		Leaf g1 = new Leaf();
// MESSAGES
		g1.addMessage( new Message( 0, "1" ) );
		g1.addMessage( new Message( 1, "2" ) );
		g1.addMessage( new Message( 2, "3" ) );
		g1.addMessage( new Message( 3, "4" ) );
		g1.addMessage( new Message( 4, "5" ) );
		g1.addMessage( new Message( 5, "6" ) );
		g1.addMessage( new Message( 6, "7" ) );
		g1.addMessage( new Message( 7, "8" ) );
		g1.addMessage( new Message( 8, "9" ) );
		g1.addMessage(  new Message( 9, "10" ) );
		g1.addMessage(  new Message( 10, "11" ) );
		g1.addMessage(  new Message( 11, "12" ) );
		g1.addMessage(  new Message( 12, "13" ) );
		g1.addMessage(  new Message( 13, "14" ) );
		g1.addMessage(  new Message( 14, "15" ) );
		g1.addMessage(  new Message( 15, "16" ) );
		g1.addMessage(  new Message( 16, "17" ) );
		g1.addMessage(  new Message( 17, "18" ) );
		g1.addMessage(  new Message( 18, "19" ) );
		g1.addMessage(  new Message( 19, "20" ) );
		g1.addMessage(  new Message( 20, "21" ) );
		g1.addMessage(  new Message( 21, "22" ) );
		g1.addMessage(  new Message( 22, "23" ) );
		g1.addMessage(  new Message( 23, "24" ) );
		g1.addMessage(  new Message( 24, "25" ) );
		g1.addMessage(  new Message( 25, "26" ) );
		g1.addMessage(  new Message( 26, "27" ) );
		g1.addMessage(  new Message( 27, "28" ) );
		
		g1.name = "levels";
		g1.label = "Levels";
		g1.visible = true;
		g1.width = Integer.MAX_VALUE;
		g1.height = 0; 
		g1.locked = false; 
		g1.tooltip = ""; 
		g1.expanded = false; 
		g1.hidden = false; 
		g1.dirty = true;
		g.addChild( g1 );
		}// Levels finished
		root.addChild( g );
		}// GEQ finished
		
		{// Delay
		Leaf d = new Leaf();
		d.name = "delay";
		d.label = "Delay";
		d.visible = true;
		d.width = Integer.MAX_VALUE;
		d.height = 2; 
		d.locked = false; 
		d.tooltip = ""; 
		d.expanded = false; 
		d.hidden = false; 
		d.dirty = false;
		
		{// On
		Leaf d0 = new Leaf();
		d0.name = "on";
		d0.label = "On";
		d0.visible = true;
		d0.width = Integer.MAX_VALUE;
		d0.height = 0; 
		d0.locked = false; 
		d0.tooltip = ""; 
		d0.expanded = false; 
		d0.hidden = false; 
		d0.dirty = true;
		d0.depth = 1; 
		d.addChild( d0 );
		}// On finished
		
		{// Delay time
		// Named time so that delay and time give the delay.time key; its label repeats the
		// parent's Delay.
		Leaf d1 = new Leaf();
		d1.name = "time";
		d1.label = "Delay";
		d1.visible = true;
		d1.width = Integer.MAX_VALUE;
		d1.height = 0; 
		d1.locked = false; 
		d1.tooltip = ""; 
		d1.expanded = false; 
		d1.hidden = false; 
		d1.dirty = true;
		d1.depth = 2; 
		d.addChild( d1 );
		}// Delay time finished
		root.addChild( d );
		}// Delay finished
		
		{// Groups
		Leaf gr = new Leaf();
		gr.name = "grp";
		gr.label = "Groups";
		gr.visible = true;
		gr.width = Integer.MAX_VALUE;
		gr.height = 2; 
		gr.locked = false; 
		gr.tooltip = ""; 
		gr.expanded = false; 
		gr.hidden = false; 
		gr.dirty = false;
		
		{// DCA
		// DCA and Mute are both invisible and hidden, whereas Signal sources and Tap are invisible
		// but not hidden, so the two flags are set independently.
		Leaf gr0 = new Leaf();
		gr0.name = "dca";
		gr0.label = "DCA";
		gr0.visible = false;
		gr0.width = Integer.MAX_VALUE;
		gr0.height = 0; 
		gr0.locked = false; 
		gr0.tooltip = ""; 
		gr0.expanded = false; 
		gr0.hidden = true; 
		gr0.dirty = true;
		gr0.depth = 2; 
		gr.addChild( gr0 );
		}// DCA finished
		
		{// Mute
		Leaf gr1 = new Leaf();
		gr1.name = "mute";
		gr1.label = "Mute";
		gr1.visible = false;
		gr1.width = Integer.MAX_VALUE;
		gr1.height = 0; 
		gr1.locked = false; 
		gr1.tooltip = ""; 
		gr1.expanded = false; 
		gr1.hidden = true; 
		gr1.dirty = true;
		gr1.depth = 2; 
		gr.addChild( gr1 );
		}// Mute finished
		root.addChild( gr );
		}// Groups finished
		return root;
		}

	@Override
	final
	Leaf buildConfig() {
		// Like every build* override here, this keeps the node the superclass returns, calls
		// clearMessages on it and overwrites its name, label and flags before adding the leaves
		// below.
		Leaf root = super.buildConfig();
		
		root.clearMessages();
			
		root.name = "cfg";
		root.label = "Config";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 2; 
		root.locked = false; 
		root.tooltip = ""; 
		root.expanded = false; 
		root.hidden = false; 
		root.dirty = false;
		
		{// Signal sources
		Leaf c0 = new Leaf();
		// in.src under cfg gives the cfg.in.src key, bound to config.preSource; this leaf is
		// invisible but not hidden.
		c0.name = "in.src";
		c0.label = "Signal sources";
		c0.visible = false;
		c0.width = Integer.MAX_VALUE;
		c0.height = 0; 
		c0.locked = false; 
		c0.tooltip = ""; 
		c0.expanded = false; 
		c0.hidden = false; 
		c0.dirty = true;
		c0.depth = 2; 
		root.addChild( c0 );
		}// Signal sources finished
		return root;
		}
	
	@Override
	final
	Leaf buildPreamp() {
		Leaf root = super.buildPreamp();
		
		root.clearMessages();
			
		root.name = "preamp";
		root.label = "Preamp";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 2; 
		root.locked = false; 
		root.tooltip = ""; 
		root.expanded = false; 
		root.hidden = false;  
		root.dirty = false;
		
		{// Return trim
		// Both preamp leaves carry the label Trim, so only their names, retTrim and trim, tell
		// them apart; they give the preamp.retTrim and preamp.trim keys.
		Leaf p0 = new Leaf();
		p0.name = "retTrim";
		p0.label = "Trim";
		p0.visible = true;
		p0.width = Integer.MAX_VALUE;
		p0.height = 0; 
		p0.locked = false; 
		p0.tooltip = ""; 
		p0.expanded = false; 
		p0.hidden = false;  
		p0.dirty = true;
		p0.depth = 2; 
		root.addChild( p0 );
		}// Return trim finished
		
		{// Trim
		Leaf p1 = new Leaf();
		p1.name = "trim";
		p1.label = "Trim";
		p1.visible = true;
		p1.width = Integer.MAX_VALUE;
		p1.height = 0; 
		p1.locked = false; 
		p1.tooltip = ""; 
		p1.expanded = false; 
		p1.hidden = false;  
		p1.dirty = true;
		p1.depth = 2; 
		root.addChild( p1 );
		}// Trim finished
		return root;
		}

	@Override
	final
	Leaf buildFilter() {
		Leaf root = super.buildFilter();
		
		root.clearMessages();
// MESSAGES
		root.addMessage( new Message( 0, "1" ) );
		
		// The filter node is the only build* root here given a Message, value 0 with text "1",
		// added right after clearMessages.
		root.name = "filter";
		root.label = "Filter (HPF/LPF)";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 0; 
		root.locked = false; 
		root.tooltip = ""; 
		root.expanded = false; 
		root.hidden = false; 
		root.dirty = false;
		
		{// Freq
		Leaf f0 = new Leaf();
		f0.name = "freq";
		f0.label = "Freq";
		f0.visible = true;
		f0.width = Integer.MAX_VALUE;
		f0.height = 0; 
		f0.locked = false; 
		f0.tooltip = ""; 
		f0.expanded = false; 
		f0.hidden = false; 
		f0.dirty = true;
		f0.depth = 2; 
		root.addChild( f0 );
		}// Freq finished
		
		{// On
		Leaf f1 = new Leaf();
		f1.name = "on";
		f1.label = "On";
		f1.visible = true;
		f1.width = Integer.MAX_VALUE;
		f1.height = 0; 
		f1.locked = false; 
		f1.tooltip = ""; 
		f1.expanded = false; 
		f1.hidden = false; 
		f1.dirty = true;
		f1.depth = 1; 
		root.addChild( f1 );
		}// On finished
		return root;
		}

	@Override
	final
	Leaf buildDynamics() {
		Leaf root = super.buildDynamics();
		
		root.clearMessages();
			
		root.name = "dyn";
		root.label = "Dynamics";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 5; 
		root.locked = false; 
		root.tooltip = ""; 
		root.expanded = false; 
		root.hidden = false; 
		root.dirty = false;
		
		{// On/Off
		Leaf dyn0 = new Leaf();
		// The leaf named knee pairs with dyn.knee, served by KneeParam, though its label reads
		// On/Off.
		dyn0.name = "knee";
		dyn0.label = "On/Off";
		dyn0.visible = true;
		dyn0.width = Integer.MAX_VALUE;
		dyn0.height = 0; 
		dyn0.locked = false; 
		dyn0.tooltip = ""; 
		dyn0.expanded = false; 
		dyn0.hidden = false; 
		dyn0.dirty = true;
		dyn0.depth = 2; 
		root.addChild( dyn0 );
		}// On/Off finished
		
		{// Mode
		Leaf dyn1 = new Leaf();
		// mode pairs with dyn.mode, whose DynModeParam returns ChannelParams.getSlope.
		dyn1.name = "mode";
		dyn1.label = "Mode";
		dyn1.visible = true;
		dyn1.width = Integer.MAX_VALUE;
		dyn1.height = 0; 
		dyn1.locked = false; 
		dyn1.tooltip = ""; 
		dyn1.expanded = false; 
		dyn1.hidden = false; 
		dyn1.dirty = true;
		dyn1.depth = 2; 
		root.addChild( dyn1 );
		}// Mode finished
		return root;
		}

	@Override
	final
	Leaf buildGate() {
		Leaf root = super.buildGate();
		
		root.clearMessages();
			
		root.name = "gate";
		root.label = "Gate";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 3; 
		root.locked = false; 
		root.tooltip = ""; 
		root.expanded = false; 
		root.hidden = false; 
		root.dirty = false;
		
		{// Hold
		Leaf gate0 = new Leaf();
		// hold pairs with gate.hold, whose GateHoldParam returns ChannelParams.getAttack; the
		// sibling range has no case in this class's createByKey.
		gate0.name = "hold";
		gate0.label = "Hold";
		gate0.visible = true;
		gate0.width = Integer.MAX_VALUE;
		gate0.height = 0; 
		gate0.locked = false; 
		gate0.tooltip = ""; 
		gate0.expanded = false; 
		gate0.hidden = false; 
		gate0.dirty = true;
		gate0.depth = 2; 
		root.addChild( gate0 );
		}// Hold finished
		
		{// Depth
		Leaf gate1 = new Leaf();
		gate1.name = "range";
		gate1.label = "Depth";
		gate1.visible = true;
		gate1.width = Integer.MAX_VALUE;
		gate1.height = 0; 
		gate1.locked = false; 
		gate1.tooltip = ""; 
		gate1.expanded = false; 
		gate1.hidden = false; 
		gate1.dirty = true;
		gate1.depth = 2; 
		root.addChild( gate1 );
		}// Depth finished
		return root;
		}

	@Override
	final
	Leaf buildMix() {
		Leaf root = super.buildMix();
		
		root.clearMessages();
			
		root.name = "mix";
		root.label = "Main";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 6; 
		root.locked = false; 
		root.tooltip = ""; 
		root.expanded = false; 
		root.hidden = false;  
		root.dirty = false;
		
		{// Stereo On
		// stOn under mix gives mix.stOn, bound to strip.stereo.
		Leaf mix0 = new Leaf();
		mix0.name = "stOn";
		mix0.label = "Stereo On";
		mix0.visible = true;
		mix0.width = Integer.MAX_VALUE;
		mix0.height = 0; 
		mix0.locked = false; 
		mix0.tooltip = ""; 
		mix0.expanded = false; 
		mix0.hidden = false;  
		mix0.dirty = true;
		mix0.depth = 1; 
		root.addChild( mix0 );
		}// Stereo On finished 
		
		{// Sends
		// Sends has both 15 messages, values 0 to 14 with text "1" to "15", and four child leaves,
		// so it gets dirty false like the other parent nodes.
		Leaf mix1 = new Leaf();
// MESSAGES
		mix1.addMessage( new Message( 0, "1" ) );
		mix1.addMessage( new Message( 1, "2" ) );
		mix1.addMessage( new Message( 2, "3" ) );
		mix1.addMessage( new Message( 3, "4" ) );
		mix1.addMessage( new Message( 4, "5" ) );
		mix1.addMessage( new Message( 5, "6" ) );
		mix1.addMessage( new Message( 6, "7" ) );
		mix1.addMessage( new Message( 7, "8" ) );
		mix1.addMessage( new Message( 8, "9" ) );
		mix1.addMessage(  new Message( 9, "10" ) );
		mix1.addMessage(  new Message( 10, "11" ) );
		mix1.addMessage(  new Message( 11, "12" ) );
		mix1.addMessage(  new Message( 12, "13" ) );
		mix1.addMessage(  new Message( 13, "14" ) );
		mix1.addMessage(  new Message( 14, "15" ) );

		mix1.name = "sends";
		mix1.label = "Sends";
		mix1.visible = true;
		mix1.width = Integer.MAX_VALUE;
		mix1.height = 5; 
		mix1.locked = false; 
		mix1.tooltip = ""; 
		mix1.expanded = false; 
		mix1.hidden = false; 
		mix1.dirty = false;
		
		{// Send Level
		Leaf mix10 = new Leaf();
		mix10.name = "lvl";
		mix10.label = "Level";
		mix10.visible = true;
		mix10.width = Integer.MAX_VALUE;
		mix10.height = 0; 
		mix10.locked = false; 
		mix10.tooltip = ""; 
		mix10.expanded = false; 
		mix10.hidden = false; 
		mix10.dirty = true;
		mix10.depth = 2; 
		mix1.addChild( mix10 );
		}// Send Level finished
		
		{// Send On
		Leaf mix11 = new Leaf();
		mix11.name = "on";
		mix11.label = "On";
		mix11.visible = true;
		mix11.width = Integer.MAX_VALUE;
		mix11.height = 0; 
		mix11.locked = false; 
		mix11.tooltip = ""; 
		mix11.expanded = false; 
		mix11.hidden = false; 
		mix11.dirty = true;
		mix11.depth = 1; 
		mix1.addChild( mix11 );
		}// Send On finished
		
		{// Pan
		// Of the four send leaves, only pan and tap have cases in this class's createSendField.
		Leaf mix12 = new Leaf();
		mix12.name = "pan";
		mix12.label = "Pan";
		mix12.visible = true;
		mix12.width = Integer.MAX_VALUE;
		mix12.height = 0; 
		mix12.locked = false; 
		mix12.tooltip = ""; 
		mix12.expanded = false; 
		mix12.hidden = false; 
		mix12.dirty = true;
		mix12.depth = 2; 
		mix1.addChild( mix12 );
		}// Pan finished
		
		{// Tap
		Leaf mix13 = new Leaf();
		mix13.name = "tap";
		mix13.label = "Tap";
		// Tap is the only send leaf set invisible; hidden stays false.
		mix13.visible = false;
		mix13.width = Integer.MAX_VALUE;
		mix13.height = 0; 
		mix13.locked = false;
		mix13.tooltip = ""; 
		mix13.expanded = false; 
		mix13.hidden = false; 
		mix13.dirty = true;
		mix13.depth = 2; 
		mix1.addChild( mix13 );
		}// Tap finished
		root.addChild( mix1 );
		}// Sends finished
		return root;
		}
	
	@Override
	final
	Leaf buildPeq() {
		Leaf root = super.buildPeq();
		
		root.clearMessages();
			
		root.name = "peq";
		root.label = "PEQ";
		root.visible = true;
		root.width = Integer.MAX_VALUE;
		root.height = 4; 
		root.locked = false; 
		root.tooltip = ""; 
		root.expanded = false; 
		root.hidden = false;  
		root.dirty = false;
		
		{// Band
		// Band lists four bands as values 0 to 3 with text "1" to "4", then a fifth entry with
		// value -1 and text Current band.
		Leaf peq0 = new Leaf();
// MESSAGES
			peq0.addMessage(  new Message( 0, "1" ) );
			peq0.addMessage(  new Message( 1, "2" ) );
			peq0.addMessage(  new Message( 2, "3" ) );
			peq0.addMessage(  new Message( 3, "4" ) );
			peq0.addMessage(  new Message( -1, "Current band" ) );
		
			peq0.name = "bands";
			peq0.label = "Band";
			peq0.visible = true;
			peq0.width = Integer.MAX_VALUE;
			peq0.height = 0; 
			peq0.locked = false; 
			peq0.tooltip = ""; 
			peq0.expanded = false; 
			peq0.hidden = false; 
			peq0.dirty = false;
			
			{// Freq
			// freq, gain, q and type hang under bands, not directly under peq, which receives
			// bands as its only child here.
			Leaf peq00 = new Leaf();
			peq00.name = "freq";
			peq00.label = "Freq";
			peq00.visible = true;
			peq00.width = Integer.MAX_VALUE;
			peq00.height = 0; 
			peq00.locked = false; 
			peq00.tooltip = ""; 
			peq00.expanded = false; 
			peq00.hidden = false; 
			peq00.dirty = true;
			peq00.depth = 2; 
			peq0.addChild( peq00 );
			}// Freq finished
			
			{// Gain
			Leaf peq01 = new Leaf();
			peq01.name = "gain";
			peq01.label = "Gain";
			peq01.visible = true;
			peq01.width = Integer.MAX_VALUE;
			peq01.height = 0; 
			peq01.locked = false; 
			peq01.tooltip = ""; 
			peq01.expanded = false; 
			peq01.hidden = false; 
			peq01.dirty = true;
			peq01.depth = 2; 
			peq0.addChild( peq01 );
			}// Gain finished
			
			{// Q
			Leaf peq02 = new Leaf();
			peq02.name = "q";
			peq02.label = "Q";
			peq02.visible = true;
			peq02.width = Integer.MAX_VALUE;
			peq02.height = 0; 
			peq02.locked = false; 
			peq02.tooltip = ""; 
			peq02.expanded = false; 
			peq02.hidden = false; 
			peq02.dirty = true;
			peq02.depth = 2; 
			peq0.addChild( peq02 );
			}// Q finished

			{// Type
			Leaf peq03 = new Leaf();
			peq03.name = "type";
			peq03.label = "Type";
			peq03.visible = true;
			peq03.width = Integer.MAX_VALUE;
			peq03.height = 0; 
			peq03.locked = false; 
			peq03.tooltip = ""; 
			peq03.expanded = false; 
			peq03.hidden = false; 
			peq03.dirty = true;
			peq03.depth = 2; 
			peq0.addChild( peq03 );
			}// Type finished
		root.addChild( peq0 );
		}// Band finished
		return root;
		}

	}// ChannelParamTree
