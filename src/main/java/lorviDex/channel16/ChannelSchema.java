/*
 * Turns '*'-separated parameter paths into Bindings that pick one Property from a channel, and
 * builds the Leaf tree whose node names line up with those path keys. lookup splits the path and
 * hands the first token to createByKey. The remaining tokens stay in the same StringTokenizer for
 * branches that need an index or a field name, and keys this class does not match fall through to
 * ParamFactory. Most bindings are lambdas over static getters that return null when the channel
 * lacks the section; the gate-hold and dynamics keys instead get new instances of separate classes
 * built with this schema. Each build* override takes the base's Leaf, clears its messages,
 * reassigns its fields and adds this class's own children.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.channel.Channel;
import lorviDex.context.Counters;
import lorviDex.eq.Band;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.tree.Leaf;
import lorviDex.tree.Message;
import java.util.StringTokenizer;

/**
 * <p>Channel schema built on {@link ParamFactory}: maps path keys to the {@link Binding}s
 * that select a channel's properties, and builds the {@link Leaf} tree that describes
 * those parameters.</p>
 */
public final class ChannelSchema extends ParamFactory
{
  /**
   * Counters goes straight to ParamFactory; this class declares no fields of its own.
   */
  public ChannelSchema(Counters counters)
  {
    super(counters);
  }

  /**
   * {@inheritDoc} Splits the path at '*' and resolves it starting with its first part.
   */
  @Override
  public final Binding lookup(String path)
  {
    // A null or empty path returns null before any tokenizing, so callers must be ready for a null
    // Binding.
    if (path == null || path.isEmpty())
      return null;

    // StringTokenizer treats each '*' as a delimiter and skips empty tokens, so "geq.levels*3" and
    // "geq.levels**3" both give key "geq.levels" with "3" left in tok.
    StringTokenizer tok = new StringTokenizer(path, "*");
    String key = tok.nextToken();
    // tok is passed on already past the key, so createByKey and anything it delegates to read the
    // following tokens in order from the same object.
    return createByKey(key, tok);
  }

  /** {@inheritDoc} */
  @Override
  final Binding createByKey(String key, StringTokenizer rest)
  {
    // The string switch matches keys exactly and case-sensitively; any key not listed reaches the
    // base class with rest untouched.
    switch (key)
    {
      // Each lambda only forwards to a static getter, so the channel is read when the binding is
      // applied, not at lookup time.
      case "solo":         return (mx, ch, src) -> solo(mx, ch, src);

      case "geq.on":       return (mx, ch, src) -> geqOnSignal(mx, ch, src);
      case "geq.levels":
      {
        // The index is parsed once, at lookup, and captured by the lambda, so "geq.levels*3" binds
        // band 3 for every channel it is applied to. A missing token throws NoSuchElementException
        // and a non-numeric one NumberFormatException here, at lookup, rather than at evaluation.
        int bandIndex = Integer.parseInt(rest.nextToken());
        // Negative indices are not rejected by geqLevel; "geq.levels*-1" reaches levels[-1] and
        // throws ArrayIndexOutOfBoundsException.
        return (mx, ch, src) -> geqLevel(bandIndex, mx, ch, src);
      }

      // Both group keys read channel.group, so a channel without that section yields null for
      // both.
      case "grp.dca":      return (mx, ch, src) -> dcaGroup(mx, ch, src);
      case "grp.mute":     return (mx, ch, src) -> muteGroup(mx, ch, src);

      case "cfg.in.src":   return (mx, ch, src) -> sourceSignal(mx, ch, src);
      case "preamp.trim":  return (mx, ch, src) -> preampTrim(mx, ch, src);
      // Java evaluates rest first and then parseInt consumes the index token from it, so
      // createFilterParam receives rest already advanced: for "preamp.filter*0*type" it gets index
      // 0 and rest holding "type".
      case "preamp.filter": return createFilterParam(rest, Integer.parseInt(rest.nextToken()));
      // From here through "dyn.wet", each lookup builds a new binding object that is handed this
      // schema, instead of returning a lambda.
      case "gate.hold":    return new AttackReader(this);
      case "dyn.dry":      return new PSelector(this);
      case "dyn.knee":     return new LevelSelector(this);
      case "dyn.mode":     return new InputSelector(this);
      case "dyn.parallel": return new OSelector(this);
      case "dyn.wet":      return new ReleaseTimeReader(this);
      case "mix.stOn":     return (mx, ch, src) -> stereoOn(mx, ch, src);

      // Tree names such as gate "range", the peq nodes and mix "sends" have no case here, so any
      // key for them is left to the base.
      default:             return super.createByKey(key, rest);
    }
  }

  /** @return the channel-input source property, or null without an input section. */
  private static Property sourceSignal(MixerBase mixer, Channel channel, int channelIndex)
  {
    // Returns null rather than throwing when the channel has no config section; the getters below
    // follow the same null guard for their own sections.
    if (channel.config == null)
      return null;
    return channel.config.preSource;
  }

  /** @return the graphic-EQ on-flag property, or null without a graphic EQ. */
  private static Property geqOnSignal(MixerBase mixer, Channel channel, int channelIndex)
  {
    if (channel.fxGroup == null)
      return null;
    return channel.fxGroup.enabled;
  }

  /** @return the channel's DCA-group property. */
  private static Property dcaGroup(MixerBase mixer, Channel channel, int channelIndex)
  {
    // dcaGroup and muteGroup share this one check on channel.group.
    if (channel.group == null)
      return null;
    return channel.group.dca;
  }

  /** @return the channel's mute-group property. */
  private static Property muteGroup(MixerBase mixer, Channel channel, int channelIndex)
  {
    if (channel.group == null)
      return null;
    return channel.group.mute;
  }

  /** @return the channel's stereo-on property of the mix section. */
  private static Property stereoOn(MixerBase mixer, Channel channel, int channelIndex)
  {
    if (channel.strip == null)
      return null;
    return channel.strip.stereo;
  }

  /** @return the channel's preamp trim property. */
  private static Property preampTrim(MixerBase mixer, Channel channel, int channelIndex)
  {
    if (channel.preamp == null)
      return null;
    return channel.preamp.trim;
  }

  /** @return the channel's solo property. */
  private static Property solo(MixerBase mixer, Channel channel, int channelIndex)
  {
    // Unlike the other getters, there is no section to check; the property is read straight off
    // the channel.
    return channel.enabled;
  }

  /** @return one graphic-EQ level property, or null when the index is out of range. */
  private static Property geqLevel(int bandIndex, MixerBase mixer, Channel channel, int channelIndex)
  {
    // levels ends up null both when fxGroup is missing and when its values array is missing, and
    // both cases take the same null return below.
    Property[] levels = channel.fxGroup == null ? null : channel.fxGroup.values;

    // Only the upper bound is checked: with 28 values, index 27 returns the last level and index
    // 28 returns null.
    if (levels == null || bandIndex >= levels.length)
      return null;

    return levels[bandIndex];
  }

  /** {@inheritDoc} Adds the "type" field of a preamp filter. */
  @Override
  final Binding createFilterField(String name, StringTokenizer rest, int bandIndex)
  {
    // Only the "type" field is handled here; other filter field names, such as the "freq" and "on"
    // children built in buildFilter, go to the base with the band index unchanged.
    switch (name)
    {
      // bandIndex is captured from this call, so the binding reads the same filter slot on every
      // channel it is applied to.
      case "type": return (mx, ch, src) -> filterType(bandIndex, mx, ch, src);

      default: return super.createFilterField(name, rest, bandIndex);
    }
  }

  /**
   * @return the type property of one preamp filter, or null when the index is out of range.
   */
  private static Property filterType(int bandIndex, MixerBase mixer, Channel channel, int channelIndex)
  {
    // getChannelTargets is called on each evaluation; a null preamp and a null array both lead to
    // the null return.
    Band[] bands = channel.preamp == null ? null : channel.preamp.getChannelTargets();
    // Example: with two targets, index 1 returns bands[1].getType() and index 2 returns null.
    if (bands == null || bandIndex >= bands.length)
      return null;
    return bands[bandIndex].getType();
  }

  /** {@inheritDoc} Appends the Solo, GEQ and Groups (DCA/Mute) branches. */
  @Override
  public final Leaf getRoot()
  {
    // Starts from the base's root and adds three top-level branches to it: solo, geq and grp.
    Leaf ret = super.getRoot();

    Leaf solo = new Leaf();
    solo.visible = true;
    // Node names here line up with createByKey keys: "solo", then "on" and "levels" under "geq",
    // then "dca" and "mute" under "grp".
    solo.name = "solo";
    solo.label = "Solo";
    // Every node built in this class gets Integer.MAX_VALUE as its width.
    solo.width = Integer.MAX_VALUE;
    solo.height = 2;
    solo.expanded = false;
    solo.tooltip = "";
    solo.locked = false;
    solo.hidden = false;
    solo.dirty = true;
    solo.depth = 1;
    ret.addChild(solo);

    Leaf geq = new Leaf();
    geq.visible = true;
    geq.name = "geq";
    geq.label = "GEQ";
    geq.width = Integer.MAX_VALUE;
    geq.height = 4;
    geq.expanded = false;
    geq.tooltip = "";
    geq.locked = false;
    geq.hidden = false;
    // Every node that is given children in this class is set dirty false, and every childless node
    // is set dirty true; geq follows that rule while its two children are dirty.
    geq.dirty = false;

    {
      Leaf on = new Leaf();
      on.visible = true;
      on.name = "on";
      on.label = "On";
      on.width = Integer.MAX_VALUE;
      on.height = 0;
      on.expanded = false;
      on.tooltip = "";
      on.locked = false;
      on.hidden = false;
      on.dirty = true;
      on.depth = 1;

      geq.addChild(on);
    }

    {
      Leaf levels = new Leaf();

      // 28 messages with ids 0 to 27, each labelled one higher; the ids cover the indices geqLevel
      // accepts when the values array has 28 entries.
      levels.addMessage(new Message(0,  "1"));
      levels.addMessage(new Message(1,  "2"));
      levels.addMessage(new Message(2,  "3"));
      levels.addMessage(new Message(3,  "4"));
      levels.addMessage(new Message(4,  "5"));
      levels.addMessage(new Message(5,  "6"));
      levels.addMessage(new Message(6,  "7"));
      levels.addMessage(new Message(7,  "8"));
      levels.addMessage(new Message(8,  "9"));
      levels.addMessage(new Message(9,  "10"));
      levels.addMessage(new Message(10, "11"));
      levels.addMessage(new Message(11, "12"));
      levels.addMessage(new Message(12, "13"));
      levels.addMessage(new Message(13, "14"));
      levels.addMessage(new Message(14, "15"));
      levels.addMessage(new Message(15, "16"));
      levels.addMessage(new Message(16, "17"));
      levels.addMessage(new Message(17, "18"));
      levels.addMessage(new Message(18, "19"));
      levels.addMessage(new Message(19, "20"));
      levels.addMessage(new Message(20, "21"));
      levels.addMessage(new Message(21, "22"));
      levels.addMessage(new Message(22, "23"));
      levels.addMessage(new Message(23, "24"));
      levels.addMessage(new Message(24, "25"));
      levels.addMessage(new Message(25, "26"));
      levels.addMessage(new Message(26, "27"));
      levels.addMessage(new Message(27, "28"));

      levels.visible = true;
      levels.name = "levels";
      levels.label = "Levels";
      levels.width = Integer.MAX_VALUE;
      levels.height = 0;
      levels.expanded = false;
      levels.tooltip = "";
      levels.locked = false;
      levels.hidden = false;
      levels.dirty = true;

      geq.addChild(levels);
    }

    ret.addChild(geq);

    Leaf grps = new Leaf();
    grps.visible = true;
    grps.name = "grp";
    grps.label = "Groups";
    grps.width = Integer.MAX_VALUE;
    grps.height = 2;
    grps.expanded = false;
    grps.tooltip = "";
    grps.locked = false;
    grps.hidden = false;
    grps.dirty = false;

    {
      Leaf dca = new Leaf();
      // dca and mute are the only nodes in this class with hidden set true; both also have visible
      // false, as does cfg's "in.src".
      dca.visible = false;
      dca.name = "dca";
      dca.label = "DCA";
      dca.width = Integer.MAX_VALUE;
      dca.height = 0;
      dca.expanded = false;
      dca.tooltip = "";
      dca.locked = false;
      dca.hidden = true;
      dca.dirty = true;
      dca.depth = 2;

      grps.addChild(dca);
    }

    {
      Leaf mute = new Leaf();
      mute.visible = false;
      mute.name = "mute";
      mute.label = "Mute";
      mute.width = Integer.MAX_VALUE;
      mute.height = 0;
      mute.expanded = false;
      mute.tooltip = "";
      mute.locked = false;
      mute.hidden = true;
      mute.dirty = true;
      mute.depth = 2;

      grps.addChild(mute);
    }

    // Returns the same Leaf the base produced, now holding the three added branches.
    ret.addChild(grps);
    return ret;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildConfig()
  {
    Leaf cfg = super.buildConfig();
    // Messages the base placed on the node are dropped before setup, and cfg gets none of its own;
    // the field assignments that follow overwrite whatever the base set.
    cfg.clearMessages();
    cfg.visible = true;
    cfg.name = "cfg";
    cfg.label = "Config";
    cfg.width = Integer.MAX_VALUE;
    cfg.height = 2;
    cfg.expanded = false;
    cfg.tooltip = "";
    cfg.locked = false;
    cfg.hidden = false;
    cfg.dirty = false;

    {
      Leaf inSrc = new Leaf();
      inSrc.visible = false;
      // "in.src" under "cfg" matches the "cfg.in.src" key read by sourceSignal; this node is
      // invisible but not hidden.
      inSrc.name = "in.src";
      inSrc.label = "Signal sources";
      inSrc.width = Integer.MAX_VALUE;
      inSrc.height = 0;
      inSrc.expanded = false;
      inSrc.tooltip = "";
      inSrc.locked = false;
      inSrc.hidden = false;
      inSrc.dirty = true;
      inSrc.depth = 2;

      cfg.addChild(inSrc);
    }

    return cfg;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildPreamp()
  {
    Leaf preamp = super.buildPreamp();
    // As in buildConfig, the base's messages are cleared and every listed field is reassigned, so
    // none of the base's values for them carry over.
    preamp.clearMessages();
    preamp.visible = true;
    preamp.name = "preamp";
    preamp.label = "Preamp";
    preamp.width = Integer.MAX_VALUE;
    preamp.height = 2;
    preamp.expanded = false;
    preamp.tooltip = "";
    preamp.locked = false;
    preamp.hidden = false;
    preamp.dirty = false;

    {
      Leaf trim = new Leaf();
      trim.visible = true;
      // "trim" matches the "preamp.trim" key read by preampTrim.
      trim.name = "trim";
      trim.label = "Trim";
      trim.width = Integer.MAX_VALUE;
      trim.height = 0;
      trim.expanded = false;
      trim.tooltip = "";
      trim.locked = false;
      trim.hidden = false;
      trim.dirty = true;
      trim.depth = 2;

      preamp.addChild(trim);
    }

    return preamp;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildFilter()
  {
    Leaf filter = super.buildFilter();
    filter.clearMessages();
    // A single message with id 0, labelled "1", offers one filter, at index 0; that is the index a
    // "preamp.filter*0*type" path passes on to filterType.
    filter.addMessage(new Message(0, "1"));
    filter.visible = true;
    filter.name = "filter";
    filter.label = "Filter (HPF/LPF)";
    filter.width = Integer.MAX_VALUE;
    filter.height = 0;
    filter.expanded = false;
    filter.tooltip = "";
    filter.locked = false;
    filter.hidden = false;
    filter.dirty = false;

    {
      Leaf freq = new Leaf();
      freq.visible = true;
      freq.name = "freq";
      freq.label = "Freq";
      freq.width = Integer.MAX_VALUE;
      freq.height = 0;
      freq.expanded = false;
      freq.tooltip = "";
      freq.locked = false;
      freq.hidden = false;
      freq.dirty = true;
      freq.depth = 2;

      filter.addChild(freq);
    }

    {
      Leaf on = new Leaf();
      on.visible = true;
      on.name = "on";
      on.label = "On";
      on.width = Integer.MAX_VALUE;
      on.height = 0;
      on.expanded = false;
      on.tooltip = "";
      on.locked = false;
      on.hidden = false;
      on.dirty = true;
      on.depth = 1;

      filter.addChild(on);
    }

    {
      Leaf type = new Leaf();
      type.visible = true;
      // "type" is the only filter field name that createFilterField handles in this class.
      type.name = "type";
      type.label = "Type";
      type.width = Integer.MAX_VALUE;
      type.height = 0;
      type.expanded = false;
      type.tooltip = "";
      type.locked = false;
      type.hidden = false;
      type.dirty = true;
      type.depth = 2;

      filter.addChild(type);
    }

    return filter;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildDynamics()
  {
    Leaf dynamics = super.buildDynamics();
    // None of the dynamics messages from the base are kept; only the five children below are
    // added.
    dynamics.clearMessages();
    dynamics.visible = true;
    dynamics.name = "dyn";
    dynamics.label = "Dynamics";
    dynamics.width = Integer.MAX_VALUE;
    dynamics.height = 5;
    dynamics.expanded = false;
    dynamics.tooltip = "";
    dynamics.locked = false;
    dynamics.hidden = false;
    dynamics.dirty = false;

    {
      Leaf level = new Leaf();
      level.visible = true;
      // Child names pair with the dyn keys in createByKey: dry goes to PSelector, knee to
      // LevelSelector, mode to InputSelector, parallel to OSelector and wet to ReleaseTimeReader.
      level.name = "dry";
      level.label = "Level";
      level.width = Integer.MAX_VALUE;
      level.height = 0;
      level.expanded = false;
      level.tooltip = "";
      level.locked = false;
      level.hidden = false;
      level.dirty = true;
      level.depth = 2;

      dynamics.addChild(level);
    }

    {
      Leaf knee = new Leaf();
      knee.visible = true;
      knee.name = "knee";
      knee.label = "On/Off";
      knee.width = Integer.MAX_VALUE;
      knee.height = 0;
      knee.expanded = false;
      knee.tooltip = "";
      knee.locked = false;
      knee.hidden = false;
      knee.dirty = true;
      knee.depth = 2;

      dynamics.addChild(knee);
    }

    {
      Leaf mode = new Leaf();
      mode.visible = true;
      mode.name = "mode";
      mode.label = "Mode";
      mode.width = Integer.MAX_VALUE;
      mode.height = 0;
      mode.expanded = false;
      mode.tooltip = "";
      mode.locked = false;
      mode.hidden = false;
      mode.dirty = true;
      mode.depth = 2;

      dynamics.addChild(mode);
    }

    {
      Leaf parPath = new Leaf();
      parPath.visible = true;
      parPath.name = "parallel";
      parPath.label = "ParallelPath";
      parPath.width = Integer.MAX_VALUE;
      parPath.height = 0;
      parPath.expanded = false;
      parPath.tooltip = "";
      parPath.locked = false;
      parPath.hidden = false;
      parPath.dirty = true;
      parPath.depth = 1;

      dynamics.addChild(parPath);
    }

    {
      Leaf parLevel = new Leaf();
      parLevel.visible = true;
      parLevel.name = "wet";
      parLevel.label = "Level";
      parLevel.width = Integer.MAX_VALUE;
      parLevel.height = 0;
      parLevel.expanded = false;
      parLevel.tooltip = "";
      parLevel.locked = false;
      parLevel.hidden = false;
      parLevel.dirty = true;
      parLevel.depth = 2;

      dynamics.addChild(parLevel);
    }

    return dynamics;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildPeq()
  {
    // No peq key appears in this class's createByKey, so any path for these nodes takes the
    // default branch to the base.
    Leaf peq = super.buildPeq();
    peq.clearMessages();
    peq.visible = true;
    peq.name = "peq";
    peq.label = "PEQ";
    peq.width = Integer.MAX_VALUE;
    peq.height = 4;
    peq.expanded = false;
    peq.tooltip = "";
    peq.locked = false;
    peq.hidden = false;
    peq.dirty = false;

    {
      Leaf bands = new Leaf();
      bands.visible = true;
      bands.name = "bands";
      bands.label = "Band";
      bands.width = Integer.MAX_VALUE;
      bands.height = 0;
      bands.expanded = false;
      bands.tooltip = "";
      bands.locked = false;
      bands.hidden = false;
      bands.dirty = false;

      // Ids 0 to 3 give four bands labelled 1 to 4; id -1, labelled "Current band", is offered
      // alongside them as a fifth choice.
      bands.addMessage(new Message(0,   "1"));
      bands.addMessage(new Message(1,   "2"));
      bands.addMessage(new Message(2,   "3"));
      bands.addMessage(new Message(3,   "4"));
      bands.addMessage(new Message(-1,  "Current band"));

      {
        // freq, gain, q and type sit under "bands", which sits under "peq"; all four are childless
        // and therefore dirty.
        Leaf freq = new Leaf();
        freq.visible = true;
        freq.name = "freq";
        freq.label = "Freq";
        freq.width = Integer.MAX_VALUE;
        freq.height = 0;
        freq.expanded = false;
        freq.tooltip = "";
        freq.locked = false;
        freq.hidden = false;
        freq.dirty = true;
        freq.depth = 2;

        bands.addChild(freq);
      }

      {
        Leaf gain = new Leaf();
        gain.visible = true;
        gain.name = "gain";
        gain.label = "Gain";
        gain.width = Integer.MAX_VALUE;
        gain.height = 0;
        gain.expanded = false;
        gain.tooltip = "";
        gain.locked = false;
        gain.hidden = false;
        gain.dirty = true;
        gain.depth = 2;

        bands.addChild(gain);
      }

      {
        Leaf q = new Leaf();
        q.visible = true;
        q.name = "q";
        q.label = "Q";
        q.width = Integer.MAX_VALUE;
        q.height = 0;
        q.expanded = false;
        q.tooltip = "";
        q.locked = false;
        q.hidden = false;
        q.dirty = true;
        q.depth = 2;

        bands.addChild(q);
      }

      {
        Leaf type = new Leaf();
        type.visible = true;
        type.name = "type";
        type.label = "Type";
        type.width = Integer.MAX_VALUE;
        type.height = 0;
        type.expanded = false;
        type.tooltip = "";
        type.locked = false;
        type.hidden = false;
        type.dirty = true;
        type.depth = 2;

        bands.addChild(type);
      }

      peq.addChild(bands);
    }

    return peq;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildGate()
  {
    Leaf gate = super.buildGate();
    gate.clearMessages();
    gate.visible = true;
    gate.name = "gate";
    gate.label = "Gate";
    gate.width = Integer.MAX_VALUE;
    gate.height = 3;
    gate.expanded = false;
    gate.tooltip = "";
    gate.locked = false;
    gate.hidden = false;
    gate.dirty = false;
    {
      Leaf hold = new Leaf();
      hold.visible = true;
      // "hold" matches the "gate.hold" key that builds an AttackReader.
      hold.name="hold";
      hold.label = "Hold";
      hold.width = Integer.MAX_VALUE;
      hold.height = 0;
      hold.expanded = false;
      hold.tooltip = "";
      hold.locked = false;
      hold.hidden = false;
      hold.dirty = true;
      hold.depth = 2;

      gate.addChild(hold);
    }

    {
      // "range", labelled "Depth", has no case in createByKey here.
      Leaf range= new Leaf();
      range.visible = true;
      range.name="range";
      range.label = "Depth";
      range.width = Integer.MAX_VALUE;
      range.height = 0;
      range.expanded = false;
      range.tooltip = "";
      range.locked = false;
      range.hidden = false;
      range.dirty = true;
      range.depth = 2;

      gate.addChild(range);
    }
    return gate;
  }

  /** {@inheritDoc} */
  @Override
  final Leaf buildMix()
  {
    // The base's mix messages are cleared; this node carries only the stOn and sends children
    // added below.
    Leaf mix = super.buildMix();
    mix.clearMessages();
    mix.visible = true;
    mix.name = "mix";
    mix.label = "Main";
    mix.width = Integer.MAX_VALUE;
    mix.height = 6;
    mix.expanded = false;
    mix.tooltip = "";
    mix.locked = false;
    mix.hidden = false;
    mix.dirty = false;

    {
      Leaf nodeNum = new Leaf();
      nodeNum.visible = true;
      // "stOn" under "mix" forms the key "mix.stOn" resolved by stereoOn.
      nodeNum.name = "stOn";
      nodeNum.label = "Stereo On";
      nodeNum.width = Integer.MAX_VALUE;
      nodeNum.height = 0;
      nodeNum.expanded = false;
      nodeNum.tooltip = "";
      nodeNum.locked = false;
      nodeNum.hidden = false;
      nodeNum.dirty = true;
      nodeNum.depth = 1;

      mix.addChild(nodeNum);
    }

    {
      Leaf sends = new Leaf();

      // 18 messages with ids 0 to 17, each labelled one higher.
      sends.addMessage(new Message(0,   "1"));
      sends.addMessage(new Message(1,   "2"));
      sends.addMessage(new Message(2,   "3"));
      sends.addMessage(new Message(3,   "4"));
      sends.addMessage(new Message(4,   "5"));
      sends.addMessage(new Message(5,   "6"));
      sends.addMessage(new Message(6,   "7"));
      sends.addMessage(new Message(7,   "8"));
      sends.addMessage(new Message(8,   "9"));
      sends.addMessage(new Message(9,  "10"));
      sends.addMessage(new Message(10, "11"));
      sends.addMessage(new Message(11, "12"));
      sends.addMessage(new Message(12, "13"));
      sends.addMessage(new Message(13, "14"));
      sends.addMessage(new Message(14, "15"));
      sends.addMessage(new Message(15, "16"));
      sends.addMessage(new Message(16, "17"));
      sends.addMessage(new Message(17, "18"));

      sends.visible = true;
      sends.name = "sends";
      sends.label = "Sends";
      sends.width = Integer.MAX_VALUE;
      sends.height = 5;
      sends.expanded = false;
      sends.tooltip = "";
      sends.locked = false;
      sends.hidden = false;
      sends.dirty = false;

      {
        Leaf level = new Leaf();
        level.visible = true;
        // "lvl" and "on" sit under "sends"; no mix sends key is matched in createByKey here, so
        // such paths go to the base.
        level.name = "lvl";
        level.label = "Level";
        level.width = Integer.MAX_VALUE;
        level.height = 0;
        level.expanded = false;
        level.tooltip = "";
        level.locked = false;
        level.hidden = false;
        level.dirty = true;
        level.depth = 2;

        sends.addChild(level);
      }

      {
        Leaf on = new Leaf();
        on.visible = true;
        on.name = "on";
        on.label = "On";
        on.width = Integer.MAX_VALUE;
        on.height = 0;
        on.expanded = false;
        on.tooltip = "";
        on.locked = false;
        on.hidden = false;
        on.dirty = true;
        on.depth = 1;

        sends.addChild(on);
      }

      mix.addChild(sends);
    }

    return mix;
  }
}
