/*
 * Holds the integer, long and text codes that the guidance API uses for speech kinds and levels,
 * guidance and route-change states, cameras, lanes, traffic lights, roads, vehicle settings and
 * page states. Every member is either a static nested holder class of public static final
 * constants or an empty annotation whose name echoes a holder beside it; no method reads or writes
 * any state, so there is no call order to keep. Some holders are plain codes compared with ==,
 * while others use distinct powers of two so that several values can be ORed into one mask and
 * tested with &. All values are compile-time constants, so callers compiled against them embed the
 * numbers themselves, and changing a value only reaches a caller once that caller is recompiled.
 */
package com.baidu.mapautosdk.autoapi.guide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Acts only as a namespace: it declares no fields or methods of its own and nothing here creates
 * an instance, so each code is reached as BMAGuidanceConstant.Holder.NAME.
 */
public class BMAGuidanceConstant {
    /**
     * Speech-action kinds are identified by int value, not by declaration order: SECOND_NEAREST is
     * 9 although it is declared after CROSSINPASS (11) and NEAR (10), so any switch or lookup
     * table must key on the numbers. The values fall in bands: 0 to 55 for opening, match-mode,
     * cross, direct, straight, lane and camera speech, 64 to 99 for road hazards, 110 to 130 for
     * speed-limit, service-area, highway and tunnel speech, then 200 to 202, 250 to 278, 1000 to
     * 1005 and 1026. No constant here takes 19, 29, 56 to 63, 100 to 109, 119, 123 to 127, 253 or
     * 254.
     */
    public static class BMASpeechTextKind {

        /**
         * Invalid kind.
         */
        public static final int SPEAKACTION_KIND_INVALID = 0;

        /**
         * Open speech.
         *
         * Speak when navi start.
         */
        public static final int SPEAKACTION_KIND_OPENING = 1;

        /**
         * Match mode speech.
         *
         * Speak when state machine match mode change.
         */
        public static final int SPEAKACTION_KIND_VOPMF = 2;

        /**
         * Match mode speech.
         *
         * Speak when state machine match mode change.
         */
        public static final int SPEAKACTION_KIND_VOPF = 3;

        /**
         * Match mode speech.
         *
         * Speak when state machine match mode change.
         */
        public static final int SPEAKACTION_KIND_VOPM = 4;

        /**
         * Match mode speech.
         *
         * Speak when state machine match mode change.
         */
        public static final int SPEAKACTION_KIND_VOPN = 5;

        /**
         * Match mode speech.
         *
         * Speak when state machine match mode change.
         */
        public static final int SPEAKACTION_KIND_VOPMN = 6;

        /**
         * Match mode speech.
         *
         * Speak when state machine match mode change.
         */
        public static final int SPEAKACTION_KIND_VOPA = 7;

        /**
         * Cross in speech.
         */
        public static final int SPEAKACTION_KIND_CROSSIN = 8;

        /**
         * Cross in pass speech.
         */
        public static final int SPEAKACTION_KIND_CROSSINPASS = 11;

        /**
         * Near speech.
         */
        public static final int SPEAKACTION_KIND_NEAR = 10;

        /**
         * Second nearest speech.
         */
        public static final int SPEAKACTION_KIND_SECOND_NEAREST = 9;

        /**
         * SPEAKACTION_KIND_DEST_NEAR
         *
         * Speak when vehicle near destination.
         */
        public static final int SPEAKACTION_KIND_DEST_NEAR = 12;

        /**
         * SPEAKACTION_KIND_DEST_ARRIVE
         *
         * Speak when vehicle arrive destination.
         */
        public static final int SPEAKACTION_KIND_DEST_ARRIVE = 13;

        /**
         * Traffic speech.
         *
         * Speak on which road traffic will update.
         */
        public static final int SPEAKACTION_KIND_VOPTRAFFIC = 14;

        /**
         * VOPMN speech.
         */
        public static final int SPEAKACTION_KIND_VOPMNSEC = 15;

        /**
         * Restart speech before straight.
         */
        public static final int SPEAKACTION_KIND_RESTARTBEFORESTRAIGHT = 16;

        /**
         * VOPX+ When vehicle went through the cross which contains voice media.
         */
        public static final int SPEAKACTION_KIND_VOPXPLUS = 17;

        /**
         * Restart speech before cross.
         */
        public static final int SPEAKACTION_KIND_RESTARTBEFORECROSS = 18;

        /**
         * Direct message.
         *
         * Speak when vehicle before cross.
         */
        public static final int SPEAKACTION_KIND_DIRECT = 20;

        /**
         * Direct message after opening.
         *
         * Speak when vehicle just already after opening speech.
         */
        public static final int SPEAKACTION_KIND_DIRECTOPENING = 21;

        /**
         * Direct message for vopa.
         *
         * Speak when vehicle just in starting point or already after vopa speech.
         */
        public static final int SPEAKACTION_KIND_DIRECTVOPA = 22;

        /**
         * Highway fast way direct message.
         *
         * Speak when vehicle near a sapa or sic, remind driver the direction to go, like "go left/right".
         */
        public static final int SPEAKACTION_KIND_HIGHFASTWAYDIRECT = 23;

        /**
         * Straight message.
         *
         * Speak when vehicle just on road.
         */
        public static final int SPEAKACTION_KIND_STRAIGHT = 24;

        /**
         * Straight delay message.
         *
         * Speak when vehicle just on road a while.
         */
        public static final int SPEAKACTION_KIND_STRAIGHT_DELAYED = 25;

        /**
         * Straightlight message.
         *
         * Speak when vehicle just in starting point.
         */
        public static final int SPEAKACTION_KIND_STRAIGHTLIGHT = 26;

        /**
         * Straightlight delay message.
         *
         * Speak when vehicle just on road a while.
         */
        public static final int SPEAKACTION_KIND_STRAIGHTLIGHT_DELAYED = 27;

        /**
         * Straight message for vopa.
         *
         * Speak when vehicle just in starting point or already after vopa speech.
         */
        public static final int SPEAKACTION_KIND_STRAIGHTVOPA = 28;

        /**
         * Lane Speech.
         *
         * Speak lane type, left right front back.
         */
        public static final int SPEAKACTION_KIND_LANE = 30;

        /**
         * Generic speech.
         *
         * Speak lane type, left right front back and normal line.
         */
        public static final int SPEAKACTION_KIND_GENERIC = 31;

        /**
         * Speed camera message.
         *
         * Speak when vehicle before speed camera.
         */
        public static final int SPEAKACTION_KIND_SPEED_CAMERA = 32;

        /**
         * Pass speed camera message.
         *
         * Speak when vehicle pass the speed camera.
         */
        public static final int SPEAKACTION_KIND_PASSSPEEDCAMERA = 33;

        /**
         * Interval in message.
         *
         * Speak when vehicle just enter into interval road.
         */
        public static final int SPEAKACTION_KIND_INTERVALIN_CAMERA = 34;

        /**
         * The message before vehicle exit interval.
         */
        public static final int SPEAKACTION_KIND_BEFOREINTERVALOUT_CAMERA = 35;

        /**
         * The message when vehicle exit interval.
         */
        public static final int SPEAKACTION_KIND_INTERVALOUT_CAMERA = 36;

        /**
         * Traffic light camera message.
         *
         * Speak when vehicle current road has traffic light camera even group.
         */
        public static final int SPEAKACTION_KIND_TRAFFICLIGHT_CAMERA = 37;

        /**
         * Peccanry camera message.
         *
         * Speak when vehicle current road has traffic violation camera even group.
         */
        public static final int SPEAKACTION_KIND_PECCANRY_CAMERA = 38;

        /**
         * Safety camera message.
         *
         * Speak when vehicle current road has traffic accident camera even group.
         */
        public static final int SPEAKACTION_KIND_SAFETY_CAMERA = 39;

        /**
         * Noautolane camera message.
         *
         * Speak when vehicle current road has manual driving camera even group.
         */
        public static final int SPEAKACTION_KIND_NOAUTOLANE_CAMERA = 40;

        /**
         * Security monitoring camera message.
         */
        public static final int SPEAKACTION_KIND_SECURITYMONITORING_CAMERA = 41;

        /**
         * Bus lane camera message.
         *
         * Speak when vehicle current road has bus lane camera even group.
         */
        public static final int SPEAKACTION_KIND_BUSLANE_CAMERA = 42;

        /**
         * BMA_CAMERA_TYPE_PRESS_PHOTO news group's message.
         */
        public static final int SPEAKACTION_KIND_PRESSPHOTO_CAMERA = 43;

        /**
         * Continue message for over speed camera.
         */
        public static final int SPEAKACTION_KIND_CAMERA_CONTINUES = 44;

        /**
         * Tunnel camera message.
         *
         * Speak when vehicle current road has traing out tunnel camera even group.
         */
        public static final int SPEAKACTION_KIND_TUNNEL_CAMERA = 45;

        /**
         * Vehicelimited camera message.
         *
         * Speak when vehicle current road has pullulation limit camera even group.
         */
        public static final int SPEAKACTION_KIND_VEHICLELIMITED_CAMERA = 46;

        /**
         * Emergencylane camera message.
         *
         * Speak when vehicle current road has emergency lane camera even group.
         */
        public static final int SPEAKACTION_KIND_EMERGENCYLANE_CAMERA = 47;

        /**
         * HOV camera message.
         */
        public static final int SPEAKACTION_KIND_HOVLANE_CAMERA = 48;

        /**
         * Dark wait camera message.
         *
         * Special camera kind.
         */
        public static final int SPEAKACTION_KIND_NOPASSGREENLIGHT_CAMERA = 49;

        /**
         * No beat message camera message.
         *
         * Special camera kind.
         */
        public static final int SPEAKACTION_KIND_NOTOOTINGLIGHT_CAMERA = 50;

        /**
         * Video monitor camera message.
         *
         * Special camera kind.
         */
        public static final int SPEAKACTION_KIND_VIDEOMONITOR_CAMERA = 51;

        /**
         * Illegal camera message.
         *
         * Special camera kind.
         */
        public static final int SPEAKACTION_KIND_ILLEGAL_CAMERA = 52;

        /**
         * Rebound speed message when vehicle in high speed road.
         *
         * Special camera kind.
         */
        public static final int SPEAKACTION_KIND_MIDINTERVALOUT_CAMERA = 53;

        /**
         * Over speed message when vehicle in high speed road.
         *
         * Special camera kind.
         */
        public static final int SPEAKACTION_KIND_MIDINTERVALOUT_CAMERA_OVERSPEED = 54;

        /**
         * High beam camera message.
         *
         * Special camera kind.
         */
        public static final int SPEAKACTION_KIND_HIGHBEAM_CAMERA = 55;

        /**
         * Narrow both message.
         */
        public static final int SPEAKACTION_KIND_NARROWBOTH = 73;

        /**
         * Narrow bridge message.
         */
        public static final int SPEAKACTION_KIND_NARROWBRIDGE = 74;

        /**
         * Area change message.
         */
        public static final int SPEAKACTION_KIND_AREACHANGE = 113;

        /**
         * Construction bridge message.
         */
        public static final int SPEAKACTION_KIND_CONSTRUCTIONBRIDGE = 114;

        /**
         * Tollgate message.
         */
        public static final int SPEAKACTION_KIND_TOLLGATE = 115;

        /**
         * In Tunnel message.
         */
        public static final int SPEAKACTION_KIND_TUNNEL = 116;

        /**
         * Continuous tunnel message.
         */
        public static final int SPEAKACTION_KIND_CONTINUOUSTUNNEL = 117;

        /**
         * Local service area message.
         */
        public static final int SPEAKACTION_KIND_LOCAL_SA = 118;

        /**
         * Going out from highway.
         */
        public static final int SPEAKACTION_KIND_EXITHIGHWAY = 120;

        /**
         * Highway remain message.
         */
        public static final int SPEAKACTION_KIND_HIGHWAYREMAIN = 121;

        /**
         * Special scene speak message kind, treat as user logic.
         * Only this kind voice key word use directly, ignore kind packet.
         * Use MANEUVER level.
         */
        public static final int SPEAKACTION_KIND_SPECIALCASE = 122;

        /**
         * Speed limit message.
         */
        public static final int SPEAKACTION_KIND_SPEAKLIMITED = 110;

        /**
         * First sapa message.
         */
        public static final int SPEAKACTION_KIND_SAPA1 = 111;

        /**
         * Second sapa message.
         */
        public static final int SPEAKACTION_KIND_SAPA2 = 112;

        /**
         * Point speed limit before point message.
         */
        public static final int SPEAKACTION_KIND_POINTSPEEDLIMITED = 128;

        /**
         * Point speed limit after point message.
         */
        public static final int SPEAKACTION_KIND_POINTSPEED = 129;

        /**
         * Point over speed message.
         */
        public static final int SPEAKACTION_KIND_POINTOVERSPEED = 130;

        /**
         * Traffic sign message.
         */
        public static final int SPEAKACTION_KIND_TRAFFICSIGN_STRONG = 99;

        /**
         * Ramp slow message.
         */
        public static final int SPEAKACTION_KIND_RAMPSLOW = 98;

        /**
         * Vehicle converse message.
         */
        public static final int SPEAKACTION_KIND_VEHICLECONVERSE = 97;

        /**
         * Continuous bend message.
         */
        public static final int SPEAKACTION_KIND_BENDCONTINUOUS = 96;

        /**
         * Left coming message.
         */
        public static final int SPEAKACTION_KIND_LEFTCOMING = 95;

        /**
         * Hov message.
         */
        public static final int SPEAKACTION_KIND_HOV = 94;

        /**
         * Zip pass message.
         */
        public static final int SPEAKACTION_KIND_ZIPPASS = 93;

        /**
         * Low speed message.
         */
        public static final int SPEAKACTION_KIND_LOWSPEED = 92;

        /**
         * Joint right message.
         */
        public static final int SPEAKACTION_KIND_JOINTRIGHT = 91;

        /**
         * Joint left message.
         */
        public static final int SPEAKACTION_KIND_JOINTLEFT = 90;

        /**
         * Overtake forbidden message.
         */
        public static final int SPEAKACTION_KIND_OVERTAKEFORBIDDEN = 88;

        /**
         * Honk message.
         */
        public static final int SPEAKACTION_KIND_HONK = 89;

        /**
         * Accident admonishment message.
         */
        public static final int SPEAKACTION_KIND_ACCIDENT = 87;

        /**
         * Railway manage message.
         */
        public static final int SPEAKACTION_KIND_RAILWAYMANAGED = 85;

        /**
         * Railway unmanage message.
         */
        public static final int SPEAKACTION_KIND_RAILWAYUNMANAGED = 86;

        /**
         * Under water message.
         */
        public static final int SPEAKACTION_KIND_UNDERWATER = 84;

        /**
         * Uneven road message.
         */
        public static final int SPEAKACTION_KIND_UNEVEN = 83;

        /**
         * Hump bridge message.
         */
        public static final int SPEAKACTION_KIND_HUMPBRIDGE = 82;

        /**
         * Through the village message.
         */
        public static final int SPEAKACTION_KIND_VILIAGE = 81;

        /**
         * Hillside dangerous message.
         */
        public static final int SPEAKACTION_KIND_HILLSIDEDANGEROUS = 80;

        /**
         * Slip road message.
         */
        public static final int SPEAKACTION_KIND_SLIP = 79;

        /**
         * Cross wind road speech.
         */
        public static final int SPEAKACTION_KIND_CROSSWIND = 78;

        /**
         * Rock down right message.
         */
        public static final int SPEAKACTION_KIND_ROCKDOWNRIGHT = 77;

        /**
         * Rock down left message.
         */
        public static final int SPEAKACTION_KIND_ROCKDOWNLEFT = 76;

        /**
         * Narrowleft message.
         */
        public static final int SPEAKACTION_KIND_NARROWLEFT = 71;

        /**
         * Narrowright message.
         */
        public static final int SPEAKACTION_KIND_NARROWRIGHT = 72;

        /**
         * Child message.
         */
        public static final int SPEAKACTION_KIND_CHILDREN = 75;

        /**
         * Blind slope up message.
         */
        public static final int SPEAKACTION_KIND_BLINDSLOPEUP = 68;

        /**
         * Blind slope down message.
         */
        public static final int SPEAKACTION_KIND_BLINDSLOPEDOWN = 69;

        /**
         * Blind slope continuous down message.
         */
        public static final int SPEAKACTION_KIND_BLINDSLOPECONTINUOUSDOWN = 70;

        /**
         * Blind bend left message.
         */
        public static final int SPEAKACTION_KIND_BLINDBENDLEFT = 64;

        /**
         * Blind bend right message.
         */
        public static final int SPEAKACTION_KIND_BLINDBENDRIGHT = 65;

        /**
         * Blind bend reverse message.
         */
        public static final int SPEAKACTION_KIND_BLINDBENDREVERSE = 66;

        /**
         * Blind bend continuous message.
         */
        public static final int SPEAKACTION_KIND_BLINDBENDCONTINUOUS = 67;

        /**
         * Camera average over speed message.
         */
        public static final int SPEAKACTION_KIND_CAMERAOVERSPEED = 250;

        /**
         * Road over speed message.
         */
        public static final int SPEAKACTION_KIND_ROADOVERSPEED = 251;

        /**
         * Speed camera strong message.
         */
        public static final int SPEAKACTION_KIND_CAMERASPEEDSTRONG = 252;

        /**
         * Road event message.
         */
        public static final int SPEAKACTION_KIND_PGCROADEVENT = 255;

        /**
         * New road condition speech.
         */
        public static final int SPEAKACTION_KIND_NEWROADCONDITION = 257;

        /**
         * Road condition event speech.
         */
        public static final int SPEAKACTION_KIND_ROADCONDITION = 256;

        /**
         * Road event speech.
         */
        public static final int SPEAKACTION_KIND_ROADEVENT = 258;

        /**
         * Fatigue driving speech.
         */
        public static final int SPEAKACTION_KIND_FATIGUEDRIVING = 259;

        /**
         * Long time driving speech.
         */
        public static final int SPEAKACTION_KIND_LONGTIMEDRIVING = 260;

        /**
         * Road fence event speech.
         */
        public static final int SPEAKACTION_KIND_ROADFENCEEVENT = 261;

        /**
         * Traffic light speech.
         */
        public static final int SPEAKACTION_KIND_TRAFFICLIGHT = 262;

        /**
         * Slight simple map speech.
         */
        public static final int SPEAKACTION_KIND_SLIGHTSIMPLEMAP = 263;

        /**
         * Pavement UGC speech.
         */
        public static final int SPEAKACTION_KIND_PAVEMENTUGC = 264;

        /**
         * From PGCROADEVENT at 255 up to HDENTER at 278 the kinds form one unbroken run, so the
         * next value free in this band is 279.
         */
        public static final int SPEAKACTION_KIND_AVOIDTRAFFICJAM = 265;

        /**
         * The two commute-branch kinds are separate codes, 266 and 267, not a flag pair, so a
         * check meant to cover any commute branch has to name both.
         */
        public static final int SPEAKACTION_KIND_COMMUTEBRANCH_HIGH = 266;

        public static final int SPEAKACTION_KIND_COMMUTEBRANCH_NORMAL = 267;

        public static final int SPEAKACTION_KIND_COMMUTEBREAKPOINT = 268;

        /**
         * Distinct from SPEAKACTION_KIND_EMERGENCYLANE_CAMERA (47): this code sits in the
         * 250-and-up event band, so a test against the camera kind does not match it.
         */
        public static final int SPEAKACTION_KIND_EMERGENCYLANE = 269;

        public static final int SPEAKACTION_KIND_COOLINGTANK = 270;

        public static final int SPEAKACTION_KIND_FOG = 271;

        /**
         * The truck kinds 272, 273 and 274 are consecutive, so the range test 272 <= kind && kind
         * <= 274 selects exactly TRUCKLIMITTIME, TRUCKLIMITOTHER and TRUCKHIGHWAY.
         */
        public static final int SPEAKACTION_KIND_TRUCKLIMITTIME = 272;

        public static final int SPEAKACTION_KIND_TRUCKLIMITOTHER = 273;

        public static final int SPEAKACTION_KIND_TRUCKHIGHWAY = 274;

        public static final int SPEAKACTION_KIND_DIFFROUTEBRANCH = 275;

        /**
         * HDLANE, HDEMERGENCY and HDENTER are consecutive at 276 to 278 and share no value with
         * SPEAKACTION_KIND_LANE (30) or SPEAKACTION_KIND_SPECLANE (1026).
         */
        public static final int SPEAKACTION_KIND_HDLANE = 276;

        public static final int SPEAKACTION_KIND_HDEMERGENCY = 277;

        public static final int SPEAKACTION_KIND_HDENTER = 278;

        /**
         * The three GP kinds fill 200 to 202 but are declared out of order, with GPINSLOW (200)
         * last; none of them overlaps the 250-and-up band.
         */
        public static final int SPEAKACTION_KIND_GPTRAFFICJAM = 201;

        public static final int SPEAKACTION_KIND_GPADVANCELANE = 202;

        public static final int SPEAKACTION_KIND_GPINSLOW = 200;

        /**
         * 1027 is one more than the largest kind declared here, SPECLANE at 1026, so an array of
         * length SPEAKACTION_KIND_CNT can be indexed directly by every kind, from INVALID at index
         * 0 to SPECLANE at index 1026.
         */
        public static final int SPEAKACTION_KIND_CNT = 1027;

        /**
         * The timing kinds pair by name with VOPN (5), VOPMN (6) and VOPM (4) but share no fixed
         * offset with them: 1000 follows 5, 1001 follows 6 and 1002 follows 4, so mapping between
         * them must go by name.
         */
        public static final int SPEAKACTION_KIND_VOPNTIMING = 1000;

        public static final int SPEAKACTION_KIND_VOPMNTIMING = 1001;

        public static final int SPEAKACTION_KIND_VOPMTIMING = 1002;

        /**
         * A separate code from SPEAKACTION_KIND_OPENING (1), so a filter that tests only for the
         * opening kind lets 1003 through.
         */
        public static final int SPEAKACTION_KIND_OPENINGNOSPEED = 1003;

        public static final int SPEAKACTION_KIND_STOPGUIDE = 1004;

        public static final int SPEAKACTION_KIND_DYNAMIC = 1005;

        /**
         * Sits apart from the 1000 to 1005 run, leaving 1006 to 1025 free, and
         * SPEAKACTION_KIND_CNT is exactly one above it; a kind larger than 1026 added without
         * raising CNT would index past the end of a table sized by CNT.
         */
        public static final int SPEAKACTION_KIND_SPECLANE = 1026;


    }

    /**
     * The 87 levels use every integer from 0 to 86 exactly once, declared in no numeric order, so
     * a new level can only take 87 or higher without colliding. SPEAKACTION_KIND_SPECIALCASE
     * refers to the MANEUVER level, which is 76 here.
     */
    public static class BMASpeechTextLevel {
        public static final int SPEAK_TEXT_LEVEL_CROSSWIND = 14;
        public static final int SPEAK_TEXT_LEVEL_AREACHANGE = 9;
        public static final int SPEAK_TEXT_LEVEL_ARRIVEENDORVIA = 73;
        public static final int SPEAK_TEXT_LEVEL_ROCKDOWN = 13;
        public static final int SPEAK_TEXT_LEVEL_SAPA = 22;
        public static final int SPEAK_TEXT_LEVEL_SLIP = 12;
        public static final int SPEAK_TEXT_LEVEL_BLINDBEND = 17;
        public static final int SPEAK_TEXT_LEVEL_BLINDSLOPE = 16;
        public static final int SPEAK_TEXT_LEVEL_CONSTRUCTION = 21;
        public static final int SPEAK_TEXT_LEVEL_DIRECT = 24;
        public static final int SPEAK_TEXT_LEVEL_EXITHIGHWAY = 25;
        public static final int SPEAK_TEXT_LEVEL_HIGHWAYREMAIN = 26;
        public static final int SPEAK_TEXT_LEVEL_TIMEREGULARYAW = 75;
        public static final int SPEAK_TEXT_LEVEL_CHILDREN = 18;
        public static final int SPEAK_TEXT_LEVEL_HILLSIDEDANGEROUS = 8;
        public static final int SPEAK_TEXT_LEVEL_HUMPBRIDGE = 20;
        public static final int SPEAK_TEXT_LEVEL_NEWROADCONDITION = 30;
        public static final int SPEAK_TEXT_LEVEL_NARROWBRIDGE = 7;
        public static final int SPEAK_TEXT_LEVEL_NARROW = 11;
        public static final int SPEAK_TEXT_LEVEL_RAILWAY = 19;
        public static final int SPEAK_TEXT_LEVEL_ACCIDENT = 23;
        public static final int SPEAK_TEXT_LEVEL_ROADEVENT = 27;
        public static final int SPEAK_TEXT_LEVEL_ROADSPEEDLIMITED = 15;
        public static final int SPEAK_TEXT_LEVEL_OLDROADCONDITION = 29;
        public static final int SPEAK_TEXT_LEVEL_CAMERAOVERSPEED = 79;
        public static final int SPEAK_TEXT_LEVEL_ROADFANCEEVENT = 28;
        public static final int SPEAK_TEXT_LEVEL_UNDERWATER = 6;
        public static final int SPEAK_TEXT_LEVEL_UNEVEN = 10;
        /**
         * FATIGUEDRIVING (2), LONGTIMEDRIVING (3), LOWSPEED (4) and JOINT (5) are the four values
         * right above DEFAULT (1).
         */
        public static final int SPEAK_TEXT_LEVEL_FATIGUEDRIVING = 2;
        public static final int SPEAK_TEXT_LEVEL_LONGTIMEDRIVING = 3;
        public static final int SPEAK_TEXT_LEVEL_LOWSPEED = 4;
        public static final int SPEAK_TEXT_LEVEL_JOINT = 5;
        /**
         * OPENING through PREEMPTROUTEEND are consecutive at 80 to 86 and are the highest values
         * in this holder.
         */
        public static final int SPEAK_TEXT_LEVEL_OPENING = 80;
        public static final int SPEAK_TEXT_LEVEL_STARTANDEND = 81;
        public static final int SPEAK_TEXT_LEVEL_ROUTEPLANRESULT = 82;
        public static final int SPEAK_TEXT_LEVEL_YAW = 83;
        public static final int SPEAK_TEXT_LEVEL_MANUALSPEAK = 84;
        public static final int SPEAK_TEXT_LEVEL_ENDPARKING = 85;
        public static final int SPEAK_TEXT_LEVEL_PREEMPTROUTEEND = 86;
        /**
         * DEFAULT is 1 and INVALID is 0; since 0 is also the value a Java int field holds before
         * assignment, an unset level reads as INVALID rather than DEFAULT.
         */
        public static final int SPEAK_TEXT_LEVEL_DEFAULT = 1;
        public static final int SPEAK_TEXT_LEVEL_INVALID = 0;
        public static final int SPEAK_TEXT_LEVEL_HIGHSTRAIGHT = 77;
        public static final int SPEAK_TEXT_LEVEL_OVERSPEED = 78;
        public static final int SPEAK_TEXT_LEVEL_MANEUVER = 76;
        public static final int SPEAK_TEXT_LEVEL_STRAIGHT = 71;
        public static final int SPEAK_TEXT_LEVEL_AVOIDROUTE = 74;
        public static final int SPEAK_TEXT_LEVEL_GPS = 72;
        public static final int SPEAK_TEXT_LEVEL_HOV = 70;
        public static final int SPEAK_TEXT_LEVEL_ZIPPASS = 69;
        public static final int SPEAK_TEXT_LEVEL_EXTERN = 31;
        /**
         * The plain camera levels line up with CameraType: each value from 32 to 49 equals the
         * matching CameraType value plus 31, for example CAMTRAFFICLIGHT 38 =
         * CAMERA_TYPE_TRAFFIC_LIGHT 7 + 31 and CAMUTURNFOBIDDEN 35 = CAMERA_TYPE_U_TURN_FORBIDDEN
         * 4 + 31, even though the U-turn entry is declared after the right- and left-turn ones.
         */
        public static final int SPEAK_TEXT_LEVEL_CAMSECURITYMONITORING = 32;
        public static final int SPEAK_TEXT_LEVEL_CAMNOPARKING = 33;
        public static final int SPEAK_TEXT_LEVEL_CAMNOADMITTANCE = 34;
        public static final int SPEAK_TEXT_LEVEL_CAMRIGHTTURNFOBIDDEN = 36;
        public static final int SPEAK_TEXT_LEVEL_CAMLEFTTURNFOBIDDEN = 37;
        public static final int SPEAK_TEXT_LEVEL_CAMUTURNFOBIDDEN = 35;
        public static final int SPEAK_TEXT_LEVEL_CAMTRAFFICLIGHT = 38;
        public static final int SPEAK_TEXT_LEVEL_CAMPECCANRY = 39;
        public static final int SPEAK_TEXT_LEVEL_CAMVEHICLELIMITED = 40;
        public static final int SPEAK_TEXT_LEVEL_CAMNOAUTOLANE = 41;
        public static final int SPEAK_TEXT_LEVEL_CAMONEWAYROAD = 42;
        public static final int SPEAK_TEXT_LEVEL_CAMBUSLANE = 44;
        public static final int SPEAK_TEXT_LEVEL_CAMEMERGENCYLANE = 43;
        public static final int SPEAK_TEXT_LEVEL_CAMHOV = 46;
        public static final int SPEAK_TEXT_LEVEL_CAMPRESSPHOTO = 45;
        public static final int SPEAK_TEXT_LEVEL_CAMSPEEDLIMIT = 47;
        public static final int SPEAK_TEXT_LEVEL_CAMINTEVALOUT = 48;
        public static final int SPEAK_TEXT_LEVEL_CAMINTEVALIN = 49;
        /**
         * Each CAMHIGH level is its plain CAM level plus 18, so 50 to 67 mirror 32 to 49 in the
         * same order; CAMHIGHSPEEDLIMIT 65 = CAMSPEEDLIMIT 47 + 18, which is also
         * CAMERA_TYPE_SPEED_LIMIT 16 + 49.
         */
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHSECURITYMONITORING = 50;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHNOPARKING = 51;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHNOADMITTANCE = 52;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHUTURNFOBIDDEN = 53;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHRIGHTTURNFOBIDDEN = 54;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHLEFTTURNFOBIDDEN = 55;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHTRAFFICLIGHT = 56;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHPECCANRY = 57;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHVEHICLELIMITED = 58;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHNOAUTOLANE = 59;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHONEWAYROAD = 60;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHEMERGENCYLANE = 61;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHBUSLANE = 62;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHPRESSPHOTO = 63;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHHOV = 64;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHSPEEDLIMIT = 65;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHINTEVALOUT = 66;
        public static final int SPEAK_TEXT_LEVEL_CAMHIGHINTEVALIN = 67;
        /**
         * The green-light camera does not follow the +31 offset: CAMERA_TYPE_NO_PASSG_GREEN_LIGHT
         * is 19, and 19 + 31 = 50 is CAMHIGHSECURITYMONITORING, so arithmetic mapping from
         * CameraType has to treat 19 on its own to reach 68.
         */
        public static final int SPEAK_TEXT_LEVEL_CAMNOPASSGREENLIGH = 68;
    }

    /**
     * Declares no elements, so it names the intended value set only for readers of a signature;
     * CLASS retention keeps it in the compiled class file, while reflection at run time cannot see
     * it.
     */
    @Retention(RetentionPolicy.CLASS)
    public static @interface BMASpecialGuidePointUpdateStatus {
    }

    /**
     * Each turn type is its own bit, 0x01 to 0x80, so one int can carry several: highway entry
     * through a toll gate would be TURN_TYPE_HIGHTWAY_IN | TURN_TYPE_TOOL_GATE = 0x01 | 0x20 =
     * 0x21, and (status & TURN_TYPE_TOOL_GATE) != 0 tests for the gate. INVALID is 0, meaning no
     * bit is set.
     */
    public static class SpecialGuidePointUpdateStatus {

        public static final int TURN_TYPE_INVALID = 0;
        public static final int TURN_TYPE_HIGHTWAY_IN = 0x00000001;
        public static final int TURN_TYPE_HIGHTWAY_OUT = 0x00000002;
        public static final int TURN_TYPE_RING_IN = 0x00000004;
        public static final int TURN_TYPE_RING_OUT = 0x00000008;
        public static final int TURN_TYPE_CROSSROAD = 0x00000010;
        public static final int TURN_TYPE_TOOL_GATE = 0x20;
        public static final int TURN_TYPE_JCIC_FAST_HIGHWAY_IN = 0x40;
        /**
         * 0x80 is the highest bit in use, so all eight flags fit in the low byte and a mask of
         * 0xFF covers every one of them.
         */
        public static final int TUEN_TYPE_JCIC_FAST_HIGHWAY_OUT = 0x80;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMASpeakMode {
    }

    /**
     * Plain codes 0 to 5, not bit flags: USER is 0x3, which equals MID | LOW, and
     * ONLY_WARNING_VOICE is 0x5, which equals HIGHEST | MID, so a mode has to be compared with ==
     * and never masked.
     */
    public static class SpeakMode {
        /**
         * HIGH is 0, so an int mode field that was never assigned reads as SPEAK_MODE_HIGH.
         */
        public static final int SPEAK_MODE_HIGH = 0;
        public static final int SPEAK_MODE_MID = 0x1;
        public static final int SPEAK_MODE_LOW = 0x2;
        public static final int SPEAK_MODE_USER = 0x3;
        public static final int SPEAK_MODE_HIGHEST = 0x4; // enforce to speak all
        public static final int SPEAK_MODE_ONLY_WARNING_VOICE = 0x5;// no kind broadcast

    }

    /**
     * Carries no elements or value restriction; with CLASS retention it stays in the class file
     * and is not readable through reflection at run time.
     */
    @Retention(RetentionPolicy.CLASS)
    public static @interface BMASpeakType {
    }

    /**
     * Speak kinds are single bits in a long, combined into one mask with | and tested with &:
     * SPEAK_KIND_CROSS_COMVOPMF | SPEAK_KIND_CROSS_COMVOPF is 0x3, and (mask &
     * SPEAK_KIND_CROSS_COMVOPF) != 0 then holds. Bits 0 to 33 and bit 56 are in use, so a mask
     * must be held in a long; narrowing it to int drops every kind from bit 32 up.
     */
    public static class SpeakKind {
        public static final long SPEAK_KIND_INVALID = 0x0L;
        /**
         * The COM cross kinds take bits 0 to 5 and the HIGH cross kinds bits 6 to 11, so mask
         * 0xFFFL selects all twelve. VOPMF, VOPF, VOPMN and RESTART sit exactly six bits higher in
         * the HIGH group (0x1 against 0x40), but VOPN does not (0x4 against 0x200), because the
         * COM group has VOPNPLUS and the HIGH group VOPM in different places; map between groups
         * by name, not by shifting.
         */
        public static final long SPEAK_KIND_CROSS_COMVOPMF = 0x1L;
        public static final long SPEAK_KIND_CROSS_COMVOPF = 0x2L;
        public static final long SPEAK_KIND_CROSS_COMVOPN = 0x4L;
        public static final long SPEAK_KIND_CROSS_COMVOPNPLUS = 0x8L;
        public static final long SPEAK_KIND_CROSS_COMVOPMN = 0x10L;
        public static final long SPEAK_KIND_CROSS_COMRESTART = 0x20L;
        public static final long SPEAK_KIND_CROSS_HIGHVOPMF = 0x40L;
        public static final long SPEAK_KIND_CROSS_HIGHVOPF = 0x80L;
        public static final long SPEAK_KIND_CROSS_HIGHVOPM = 0x100L;
        public static final long SPEAK_KIND_CROSS_HIGHVOPN = 0x200L;
        public static final long SPEAK_KIND_CROSS_HIGHVOPMN = 0x400L;
        public static final long SPEAK_KIND_CROSS_HIGHRESTART = 0x800L;
        /**
         * The straight kinds take bits 12 to 16, 0x1000 through 0x10000, so the mask 0x1F000L
         * selects exactly these five.
         */
        public static final long SPEAK_KIND_STRAIGHT_TRAFFICLIGHT = 0x1000L;

        public static final long SPEAK_KIND_STRAIGHT_2BRANCH_WEAK = 0x2000L;
        public static final long SPEAK_KIND_STRAIGHT_2BRANCH_FRONT_WEAK = 0x4000L;
        public static final long SPEAK_KIND_STRAIGHT_XCROSS = 0x8000L;
        public static final long SPEAK_KIND_STRAIGHT_RESTART = 0x10000L;

        /**
         * Bits 17 to 22 are not declared in bit order: TRAFFICJAM is bit 19 (0x80000), ROADEVENT
         * bit 20, LANEJAM bit 21 and FRIENDLYTIPS bit 22, listed here from highest to lowest.
         */
        public static final long SPEAK_KIND_CONSTRUCTION = 0x20000L;
        public static final long SPEAK_KIND_SERVICEAREA = 0x40000L;
        public static final long SPEAK_KIND_FRIENDLYTIPS = 0x400000L;
        public static final long SPEAK_KIND_LANEJAM = 0x200000L;
        public static final long SPEAK_KIND_ROADEVENT = 0x100000L;
        public static final long SPEAK_KIND_TRAFFICJAM = 0x80000L;

        /**
         * Sign, point-speed, interval and camera kinds take bits 23 to 31; CAMERASPEED_WEAK (bit
         * 27) and CAMERASPEED_STRONG (bit 28) are declared after CAMERATRAFFICLIGHT (bit 29) and
         * CAMERAPECCANRY (bit 30).
         */
        public static final long SPEAK_KIND_TRAFFICSIGN_WEAK = 0x800000L;
        public static final long SPEAK_KIND_TRAFFICSIGN_STRONG = 0x1000000L;
        public static final long SPEAK_KIND_POINTSPEED = 0x2000000L;
        public static final long SPEAK_KIND_INTERVALSPEED = 0x4000000L;
        public static final long SPEAK_KIND_CAMERATRAFFICLIGHT = 0x20000000L;
        public static final long SPEAK_KIND_CAMERAPECCANRY = 0x40000000L;
        public static final long SPEAK_KIND_CAMERASPEED_WEAK = 0x8000000L;
        public static final long SPEAK_KIND_CAMERASPEED_STRONG = 0x10000000L;
        /**
         * With the L suffix this is 2147483648, a positive long holding only bit 31; the int
         * literal 0x80000000 would be Integer.MIN_VALUE, and widening that to long would
         * sign-extend and set bits 31 to 63, matching every kind above it. It is one bit, not the
         * union of the other camera bits.
         */
        public static final long SPEAK_KIND_CAMERAALL = 0x80000000L;

        /**
         * ROADCONDITION is bit 33 and STRAIGHTDIRECT bit 32, both beyond the range of an int.
         */
        public static final long SPEAK_KIND_ROADCONDITION = 0x200000000L;
        public static final long SPEAK_KIND_STRAIGHTDIRECT = 0x100000000L;

        /**
         * 0x100000000000000L is a 1 followed by fourteen hex zeros, so 16 to the 14th, that is 1L
         * << 56; bits 34 to 55 are left free between it and ROADCONDITION.
         */
        public static final long SPEAK_KIND_WARNING_VOICE = 0x100000000000000L;

    }

    /**
     * Sources here and the values in GuideStateMachineDest use the same numbers 0 to 9 for
     * matching names, for example SOURCE_LANE and DEST_LANE are both 2 and SOURCE_LIGHT_CRUISE_HD
     * and DEST_LIGHT_CRUISE_HD are both 9, so an equal number denotes the same mode in either set.
     */
    public static class GuideStateMachineSource {
        public static final int GUIDE_STATE_MACHINE_SOURCE_INVALID = 0;
        public static final int GUIDE_STATE_MACHINE_SOURCE_NORMAL = 1;
        public static final int GUIDE_STATE_MACHINE_SOURCE_LANE = 2;
        public static final int GUIDE_STATE_MACHINE_SOURCE_ANP = 3;
        public static final int GUIDE_STATE_MACHINE_SOURCE_CURISE = 4;
        public static final int GUIDE_STATE_MACHINE_SOURCE_CURISE_RENDERMAP = 5;
        public static final int GUIDE_STATE_MACHINE_SOURCE_SDPLUS_RENDERMAP = 6;
        public static final int GUIDE_STATE_MACHINE_SOURCE_SD_PLUS_CRUISE_RENDER_MAP = 7;
        public static final int GUIDE_STATE_MACHINE_SOURCE_LIGHT_CRUISE_SD = 8;
        public static final int GUIDE_STATE_MACHINE_SOURCE_LIGHT_CRUISE_HD = 9;
    }

    /**
     * Like the other annotations here it declares no members, so it documents a parameter's value
     * set by name alone and enforces nothing.
     */
    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuideStateMachineSource {
    }

    public static class GuideStateMachineDest {
        public static final int GUIDE_STATE_MACHINE_DEST_INVALID = 0;
        public static final int GUIDE_STATE_MACHINE_DEST_NORMAL = 1;
        public static final int GUIDE_STATE_MACHINE_DEST_LANE = 2;
        public static final int GUIDE_STATE_MACHINE_DEST_ANP = 3;
        public static final int GUIDE_STATE_MACHINE_DEST_CRUISE = 4;
        public static final int GUIDE_STATE_MACHINE_DEST_CRUISE_RENDERMAP = 5;
        public static final int GUIDE_STATE_MACHINE_DEST_SDPLUS_RENDERMAP = 6;
        public static final int GUIDE_STATE_MACHINE_DEST_SD_PLUS_CRUISE_RENDER_MAP = 7;
        public static final int GUIDE_STATE_MACHINE_DEST_LIGHT_CRUISE_SD = 8;
        public static final int GUIDE_STATE_MACHINE_DEST_LIGHT_CRUISE_HD = 9;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuideStateMachineDest {
    }

    /**
     * NONE is 0, so an unset camera type field reads as no camera; the codes 1 to 19 are
     * consecutive, and their offset to the camera speech levels is set out beside
     * BMASpeechTextLevel.
     */
    public static class CameraType {
        public static final int CAMERA_TYPE_NONE = 0;
        public static final int CAMERA_TYPE_SECURITY_MONITORING = 1;
        public static final int CAMERA_TYPE_NO_PARKING = 2;
        public static final int CAMERA_TYPE_NO_ADMITTANCE = 3;
        public static final int CAMERA_TYPE_U_TURN_FORBIDDEN = 4;
        public static final int CAMERA_TYPE_RIGHT_TURN_FORBIDDEN = 5;
        public static final int CAMERA_TYPE_LEFT_TURN_FORBIDDEN = 6;
        public static final int CAMERA_TYPE_TRAFFIC_LIGHT = 7;
        public static final int CAMERA_TYPE_PECCANCY = 8;
        public static final int CAMERA_TYPE_VEHICLE_LIMITED = 9;
        public static final int CAMERA_TYPE_NO_AUTO_LANE = 10;
        public static final int CAMERA_TYPE_ONE_WAY_ROAD = 11;
        public static final int CAMERA_TYPE_EMERGENCY_LANE = 12;
        public static final int CAMERA_TYPE_BUS_LANE = 13;
        public static final int CAMERA_TYPE_PRESS_PHOTO = 14;
        public static final int CAMERA_TYPE_HOV = 15;
        public static final int CAMERA_TYPE_SPEED_LIMIT = 16;
        public static final int CAMERA_TYPE_INTEVAL_OUT = 17;
        public static final int CAMERA_TYPE_INTEVAL_IN = 18;
        public static final int CAMERA_TYPE_NO_PASSG_GREEN_LIGHT = 19;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMACameraType {
    }

    /**
     * ROAD_CONDITION, CAMERA, SAFE and LIGHT are the bits 1, 2, 4 and 8, so cruise speech can
     * enable several at once: ROAD_CONDITION | CAMERA = 3, all four together = 15, and NONE (0)
     * sets no bit.
     */
    public static class CruiseSpeakMode {
        public static final int SPEAK_MODE_NONE = 0;
        public static final int SPEAK_MODE_ROAD_CONDITION = 1;
        public static final int SPEAK_MODE_CAMERA = 2;
        public static final int SPEAK_MODE_SAFE = 4;
        public static final int SPEAK_MODE_LIGHT = 8;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMACruiseSpeakMode {
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMATimePatternType {
    }

    /**
     * PATTERN_24 is 0, so a time-pattern field left at the int default reads as the 24-hour
     * pattern.
     */
    public static class BDTimePatternType {
        public static final int PATTERN_24 = 0;
        public static final int PATTERN_12 = 1;
    }

    /**
     * The shifts give 16, 256, 512 and 1024, each a lone bit, so detail types combine with |:
     * traffic signs plus cameras around the car is 16 | 1024 = 1040. Bits 0 to 3 and 5 to 7 are
     * not declared in this holder.
     */
    public static class BDGuideRouteDetailType {
        public static final int GUIDE_TYPE_TRAFFIC_SIGN = 1 << 4; //路口交通标志信息点
        public static final int GUIDE_TYPE_SHAPE_POINT_INFO = 1 << 8; //地图形状点等路线信息
        public static final int GUIDE_TYPE_TIME_LINE = 1 << 9; //路线的时间切片信息
        public static final int GUIDE_TYPE_CAMERA_AROUND_CAR = 1 << 10;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMABDGuideRouteDetailType {
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARoadChangeType {
    }

    /**
     * The road targets 1, 2, 4 and 8 are bits, and the combined values are their sums:
     * CHANGE_TO_MAIN_ROAD_AND_PARALLEL_ROAD_ON is 5 = 1 | 4, MAIN with UNDER is 9 = 1 | 8, SLAVE
     * with ON is 6 = 2 | 4 and SLAVE with UNDER is 10 = 2 | 8.
     */
    public static class RoadChangeType {
        /**
         * -1 has every bit set in two's complement, so (value & CHANGE_TO_MAIN_ROAD) and every
         * other flag test report true for it; compare with CHANGE_FAILED using == before any
         * masking.
         */
        public static final int CHANGE_FAILED = -1;
        /**
         * HIDE_CHANGE_ROAD is 0, the state with no bit set, and is also what an unassigned int
         * field reads as.
         */
        public static final int HIDE_CHANGE_ROAD = 0;
        public static final int CHANGE_TO_MAIN_ROAD = 1;
        public static final int CHANGE_TO_SLAVE_ROAD = 2;
        public static final int CHANGE_TO_PARALLEL_ROAD_ON = 4;
        public static final int CHANGE_TO_PARALLEL_ROAD_UNDER = 8;
        public static final int CHANGE_TO_MAIN_ROAD_AND_PARALLEL_ROAD_ON = 5;
        public static final int CHANGE_TO_MAIN_ROAD_AND_PARALLEL_ROAD_UNDER = 9;
        public static final int CHANGE_TO_SLAVE_ROAD_AND_PARALLEL_ROAD_ON = 6;
        public static final int CHANGE_TO_SLAVE_ROAD_AND_PARALLEL_ROAD_UNDER = 10;
        /**
         * The tunnel values 16 and 32 are bits 4 and 5, above the road bits 0 to 3 that the
         * combined values use.
         */
        public static final int CHANGE_TO_OUTSIDE_OF_TUNNEL = 16;
        public static final int CHANGE_TO_INSIDE_OF_TUNNEL = 32;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuidanceSubStatus {
    }

    /**
     * Consecutive codes 0 to 13 compared by value; INVALID is 0, and END1 and END2 are two
     * separate codes, 5 and 6.
     */
    public static class GuidanceSubStatus {
        public static final int GUIDANCE_SUB_STATUS_INVALID = 0;
        public static final int GUIDANCE_SUB_STATUS_BEGIN = 1;
        public static final int GUIDANCE_SUB_STATUS_YAWING = 2;
        public static final int GUIDANCE_SUB_STATUS_REROUTE_END = 3;
        public static final int GUIDANCE_SUB_STATUS_REROUTE_CAR_FREE = 4;
        public static final int GUIDANCE_SUB_STATUS_END1 = 5;
        public static final int GUIDANCE_SUB_STATUS_END2 = 6;
        public static final int GUIDANCE_SUB_STATUS_BUILD_ROUTE = 7;
        public static final int GUIDANCE_SUB_STATUS_ALTROUTE_CHANGING = 8;
        public static final int GUIDANCE_SUB_STATUS_ROUTE_CHANGING = 9;
        public static final int GUIDANCE_SUB_STATUS_ROUTE_CHANGED_END = 10;
        public static final int GUIDANCE_SUB_STATUS_EXACT_GUIDANCE = 11;
        public static final int GUIDANCE_SUB_STATUS_FAKE_YAWING = 12;
        public static final int GUIDANCE_SUB_STATUS_YAW_FAIL = 13;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuidanceStatus {
    }

    /**
     * Plain codes 0 to 9, not bits: GUIDE (2) | CRUISE (3) gives 3, which is just CRUISE, so
     * status tests must use ==.
     */
    public static class GuidanceStatus {
        public static final int GUIDANCE_STATUS_INVALID = 0;
        public static final int GUIDANCE_STATUS_TRACK = 1;
        public static final int GUIDANCE_STATUS_GUIDE = 2;
        public static final int GUIDANCE_STATUS_CRUISE = 3;
        public static final int GUIDANCE_STATUS_FAMILIAR = 4;
        public static final int GUIDANCE_STATUS_LIGHT_CRUISE = 5;
        public static final int GUIDANCE_STATUS_GENERIC_GUIDE = 6;
        public static final int GUIDANCE_STATUS_FUZZY_GUIDE = 7;
        public static final int GUIDANCE_STATUS_COMMUTE_GUIDE = 8;
        public static final int GUIDANCE_STATUS_INDOOR_PARK_GUIDE = 9;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuidanceMode {
    }

    public static class GuidanceMode {
        public static final int GUIDE_MODE_INVALID = 0;
        public static final int GUIDE_MODE_NORMAL = 1;
        public static final int GUIDE_MODE_FAMILIAR = 2;
    }


    @Deprecated
    public static class TurnKind {
        public static final int BMA_TURN_KIND_INVALID = 0;
        public static final int BMA_TURN_KIND_FRONT = 1;
        public static final int BMA_TURN_KIND_RIGHT = 3;
        public static final int BMA_TURN_KIND_RIGHT_FRONT = 2;
        public static final int BMA_TURN_KIND_RIGHT_BACK = 4;
        public static final int BMA_TURN_KIND_BACK = 5;
        public static final int BMA_TURN_KIND_LEFT = 7;
        public static final int BMA_TURN_KIND_LEFT_BACK = 6;
        public static final int BMA_TURN_KIND_LEFT_FRONT = 8;
        public static final int BMA_TURN_KIND_RING = 9;
        public static final int BMA_TURN_KIND_RINGOUT = 10;
        public static final int BMA_TURN_KIND_LEFT_SIDE = 11;
        public static final int BMA_TURN_KIND_RIGHT_SIDE = 12;
        public static final int BMA_TURN_KIND_LEFT_SIDE_MAIN = 13;
        public static final int BMA_TURN_KIND_BRANCH_LEFT_MAIN = 14;
        public static final int BMA_TURN_KIND_RIGHT_SIDE_MAIN = 15;
        public static final int BMA_TURN_KIND_BRANCH_RIGHT_MAIN = 16;
        public static final int BMA_TURN_KIND_CENTER_MAIN = 17;
        public static final int BMA_TURN_KIND_LEFT_SIDE_IC = 18;
        public static final int BMA_TURN_KIND_RIGHT_SIDE_IC = 19;
        public static final int BMA_TURN_KIND_BRANCH_LEFT = 20;
        public static final int BMA_TURN_KIND_BRANCH_RIGHT = 21;
        public static final int BMA_TURN_KIND_BRANCH_CENTER = 22;
        public static final int BMA_TURN_KIND_START = 23;
        public static final int BMA_TURN_KIND_DEST = 24;
        public static final int BMA_TURN_KIND_VIA1 = 25;
        public static final int BMA_TURN_KIND_VIA2 = 26;
        public static final int BMA_TURN_KIND_VIA3 = 27;
        public static final int BMA_TURN_KIND_VIA4 = 28;
        public static final int BMA_TURN_KIND_INFERRY = 29;
        public static final int BMA_TURN_KIND_OUTFERRY = 30;
        public static final int BMA_TURN_KIND_TOLLGATE = 31;
        public static final int BMA_TURN_KIND_LEFT_SIDE_STRAIGHT_IC = 32;
        public static final int BMA_TURN_KIND_RIGHT_SIDE_STRAIGHT_IC = 33;
        public static final int BMA_TURN_KIND_LEFT_SIDE_STRAIGHT = 34;
        public static final int BMA_TURN_KIND_RIGHT_SIDE_STRAIGHT = 35;
        public static final int BMA_TURN_KIND_BRANCH_LEFT_STRAIGHT = 36;
        public static final int BMA_TURN_KIND_BRANCH_CENTER_STRAIGHT = 37;
        public static final int BMA_TURN_KIND_BRANCH_RIGHT_STRAIGHT = 38;
        public static final int BMA_TURN_KIND_BRANCH_LEFT_IC = 39;
        public static final int BMA_TURN_KIND_BRANCH_CENTER_IC = 40;
        public static final int BMA_TURN_KIND_BRANCH_RIGHT_IC = 41;
        public static final int BMA_TURN_KIND_BRANCH_LEFT_IC_STRAIGHT = 42;
        public static final int BMA_TURN_KIND_BRANCH_CENTER_IC_STRAIGHT = 43;
        public static final int BMA_TURN_KIND_BRANCH_RIGHT_IC_STRAIGHT = 44;

        /**
         * Values 45 to 68 group branch shapes by base turn: straight 45 to 49, left 50 to 54,
         * right 55 to 59, left front 60 and 61, right front 62 and 63, back 64 to 68; each
         * three-branch group is ordered left, middle, right.
         */
        public static final int BMA_TURN_KIND_STRAIGHT_2BRANCH_LEFT_BASE = 45;
        public static final int BMA_TURN_KIND_STRAIGHT_2BRANCH_RIGHT_BASE = 46;
        public static final int BMA_TURN_KIND_STRAIGHT_3BRANCH_LEFT_BASE = 47;
        public static final int BMA_TURN_KIND_STRAIGHT_3BRANCH_MIDDLE_BASE = 48;
        public static final int BMA_TURN_KIND_STRAIGHT_3BRANCH_RIGHT_BASE = 49;

        public static final int BMA_TURN_KIND_LEFT_2BRANCH_LEFT_BASE = 50;
        public static final int BMA_TURN_KIND_LEFT_2BRANCH_RIGHT_BASE = 51;
        public static final int BMA_TURN_KIND_LEFT_3BRANCH_LEFT_BASE = 52;
        public static final int BMA_TURN_KIND_LEFT_3BRANCH_MIDDLE_BASE = 53;
        public static final int BMA_TURN_KIND_LEFT_3BRANCH_RIGHT_BASE = 54;

        public static final int BMA_TURN_KIND_RIGHT_2BRANCH_LEFT_BASE = 55;
        public static final int BMA_TURN_KIND_RIGHT_2BRANCH_RIGHT_BASE = 56;
        public static final int BMA_TURN_KIND_RIGHT_3BRANCH_LEFT_BASE = 57;
        public static final int BMA_TURN_KIND_RIGHT_3BRANCH_MIDDLE_BASE = 58;
        public static final int BMA_TURN_KIND_RIGHT_3BRANCH_RIGHT_BASE = 59;

        public static final int BMA_TURN_KIND_LEFT_FRONT_2BRANCH_LEFT_BASE = 60;
        public static final int BMA_TURN_KIND_LEFT_FRONT_2BRANCH_RIGHT_BASE = 61;

        public static final int BMA_TURN_KIND_RIGHT_FRONT_2BRANCH_LEFT_BASE = 62;
        public static final int BMA_TURN_KIND_RIGHT_FRONT_2BRANCH_RIGHT_BASE = 63;

        public static final int BMA_TURN_KIND_BACK_2BRANCH_LEFT_BASE = 64;
        public static final int BMA_TURN_KIND_BACK_2BRANCH_RIGHT_BASE = 65;
        public static final int BMA_TURN_KIND_BACK_3BRANCH_LEFT_BASE = 66;
        public static final int BMA_TURN_KIND_BACK_3BRANCH_MIDDLE_BASE = 67;
        public static final int BMA_TURN_KIND_BACK_3BRANCH_RIGHT_BASE = 68;

        /**
         * Each ring direction equals the basic direction plus 68, keeping the clockwise order:
         * RING_RIGHT 71 = RIGHT 3 + 68 and RING_LEFT_FRONT 76 = LEFT_FRONT 8 + 68.
         */
        public static final int BMA_TURN_KIND_RING_FRONT = 69; // 环岛八方向--直行
        public static final int BMA_TURN_KIND_RING_RIGHT_FRONT = 70; // 环岛八方向--右前方转弯
        public static final int BMA_TURN_KIND_RING_RIGHT = 71; // 环岛八方向--右转
        public static final int BMA_TURN_KIND_RING_RIGHT_BACK = 72; // 环岛八方向--右后方转弯
        public static final int BMA_TURN_KIND_RING_BACK = 73; //环岛八方向--掉头
        public static final int BMA_TURN_KIND_RING_LEFT_BACK = 74; // 环岛八方向--左后方转弯
        public static final int BMA_TURN_KIND_RING_LEFT = 75; // 环岛八方向--左转
        public static final int BMA_TURN_KIND_RING_LEFT_FRONT = 76; // 环岛八方向--左前方转弯

        /**
         * 77 to 82 are the highest turn kinds; their three-branch entries are ordered LEFT 80,
         * RIGHT 81, CENTER 82, unlike the left, middle, right order of the BASE groups.
         */
        public static final int BMA_TURN_KIND_STRAIGHT_FRONT = 77; // 辅助直行
        public static final int BMA_TURN_KIND_STRAIGHT_2BRANCH_LEFT = 78; // 辅助直行--二分歧
        public static final int BMA_TURN_KIND_STRAIGHT_2BRANCH_RIGHT = 79; // 辅助直行--二分歧
        public static final int BMA_TURN_KIND_STRAIGHT_3BRANCH_LEFT = 80; // 辅助直行--三分歧
        public static final int BMA_TURN_KIND_STRAIGHT_3BRANCH_RIGHT = 81; // 辅助直行--三分歧
        public static final int BMA_TURN_KIND_STRAIGHT_3BRANCH_CENTER = 82; // 辅助直行--三分歧

    }

    /**
     * Chinese display labels whose names follow the TurnKind suffixes; nothing in this file pairs
     * a TurnKind number with its label, so the pairing holds only through matching names. The last
     * six constants reuse the TurnKind names BMA_TURN_KIND_STRAIGHT_FRONT to
     * BMA_TURN_KIND_STRAIGHT_3BRANCH_CENTER for String values, so they must be qualified with
     * DirectionName to avoid picking up the int of the same name in TurnKind.
     */
    public static class DirectionName {
        public static final String BMA_TURN_NAME_INVALID = "无效值";
        public static final String BMA_TURN_NAME_FRONT = "直行";
        public static final String BMA_TURN_NAME_RIGHT = "右转";
        public static final String BMA_TURN_NAME_RIGHT_FRONT = "右前方转弯";
        public static final String BMA_TURN_NAME_RIGHT_BACK = "右后方转弯";
        public static final String BMA_TURN_NAME_BACK = "掉头";
        public static final String BMA_TURN_NAME_LEFT = "左转";
        public static final String BMA_TURN_NAME_LEFT_BACK = "左后方转弯";
        public static final String BMA_TURN_NAME_LEFT_FRONT = "左前方转弯";
        public static final String BMA_TURN_NAME_RING = "环岛";
        public static final String BMA_TURN_NAME_RINGOUT = "环岛出口";
        public static final String BMA_TURN_NAME_LEFT_SIDE = "普通/JCT/SAPA二分歧 靠左";
        public static final String BMA_TURN_NAME_RIGHT_SIDE = "普通/JCT/SAPA二分歧 靠右";
        public static final String BMA_TURN_NAME_LEFT_SIDE_MAIN = "左侧走本线";
        public static final String BMA_TURN_NAME_BRANCH_LEFT_MAIN = "靠最左走本线";
        public static final String BMA_TURN_NAME_RIGHT_SIDE_MAIN = "右侧走本线";
        public static final String BMA_TURN_NAME_BRANCH_RIGHT_MAIN = "靠最右走本线";
        public static final String BMA_TURN_NAME_CENTER_MAIN = "中间走本线";
        public static final String BMA_TURN_NAME_LEFT_SIDE_IC = "IC二分歧左侧走IC";
        public static final String BMA_TURN_NAME_RIGHT_SIDE_IC = "IC二分歧右侧走IC";
        public static final String BMA_TURN_NAME_BRANCH_LEFT = "普通三分歧/JCT/SAPA 靠最左";
        public static final String BMA_TURN_NAME_BRANCH_RIGHT = "普通三分歧/JCT/SAPA 靠最右";
        public static final String BMA_TURN_NAME_BRANCH_CENTER = "普通三分歧/JCT/SAPA 靠中间";
        public static final String BMA_TURN_NAME_START = "起始地";
        public static final String BMA_TURN_NAME_DEST = "目的地";
        public static final String BMA_TURN_NAME_VIA1 = "途径点1";
        public static final String BMA_TURN_NAME_VIA2 = "途径点2";
        public static final String BMA_TURN_NAME_VIA3 = "途径点3";
        public static final String BMA_TURN_NAME_VIA4 = "途径点4";
        public static final String BMA_TURN_NAME_INFERRY = "进入渡口";
        public static final String BMA_TURN_NAME_OUTFERRY = "脱出渡口";
        public static final String BMA_TURN_NAME_TOLLGATE = "收费站";
        /**
         * BMA_TURN_TURN_KIND_CONSTRUCTION_TOLLGATE and BMA_TURN_TURN_KIND_SOLIDDOT_LINE have no
         * same-named constant in TurnKind, so no turn number leads to these two labels by name.
         */
        public static final String BMA_TURN_TURN_KIND_CONSTRUCTION_TOLLGATE = "自然地物收费站";
        public static final String BMA_TURN_TURN_KIND_SOLIDDOT_LINE = "特殊标线";
        public static final String BMA_TURN_NAME_LEFT_SIDE_STRAIGHT_IC = "IC二分歧左侧直行走IC";
        public static final String BMA_TURN_NAME_RIGHT_SIDE_STRAIGHT_IC = "IC二分歧右侧直行走IC";
        public static final String BMA_TURN_NAME_LEFT_SIDE_STRAIGHT = "普通/JCT/SAPA二分歧左侧 直行";
        public static final String BMA_TURN_NAME_RIGHT_SIDE_STRAIGHT = "普通/JCT/SAPA二分歧右侧 直行";
        public static final String BMA_TURN_NAME_BRANCH_LEFT_STRAIGHT = "普通/JCT/SAPA三分歧左侧 直行";
        public static final String BMA_TURN_NAME_BRANCH_CENTER_STRAIGHT = "普通/JCT/SAPA三分歧中央 直行";
        public static final String BMA_TURN_NAME_BRANCH_RIGHT_STRAIGHT = "普通/JCT/SAPA三分歧右侧 直行";
        public static final String BMA_TURN_NAME_BRANCH_LEFT_IC = "IC三分歧左侧走IC";
        public static final String BMA_TURN_NAME_BRANCH_CENTER_IC = "IC三分歧中央走IC";
        public static final String BMA_TURN_NAME_BRANCH_RIGHT_IC = "IC三分歧右侧走IC";
        public static final String BMA_TURN_NAME_BRANCH_LEFT_IC_STRAIGHT = "IC三分歧左侧直行";
        public static final String BMA_TURN_NAME_BRANCH_CENTER_IC_STRAIGHT = "IC三分歧中间直行";
        public static final String BMA_TURN_NAME_BRANCH_RIGHT_IC_STRAIGHT = "IC三分歧右侧直行";

        public static final String BMA_TURN_NAME_STRAIGHT_2BRANCH_LEFT_BASE = "八方向靠左直行";
        public static final String BMA_TURN_NAME_STRAIGHT_2BRANCH_RIGHT_BASE = "八方向靠右直行";
        public static final String BMA_TURN_NAME_STRAIGHT_3BRANCH_LEFT_BASE = "八方向靠最左侧直行";
        public static final String BMA_TURN_NAME_STRAIGHT_3BRANCH_MIDDLE_BASE = "八方向沿中间直行";
        public static final String BMA_TURN_NAME_STRAIGHT_3BRANCH_RIGHT_BASE = "八方向靠最右侧直行";

        public static final String BMA_TURN_NAME_LEFT_2BRANCH_LEFT_BASE = "八方向左转+随后靠左";
        public static final String BMA_TURN_NAME_LEFT_2BRANCH_RIGHT_BASE = "八方向左转+随后靠右";
        public static final String BMA_TURN_NAME_LEFT_3BRANCH_LEFT_BASE = "八方向左转+随后靠最左";
        public static final String BMA_TURN_NAME_LEFT_3BRANCH_MIDDLE_BASE = "八方向左转+随后沿中间";
        public static final String BMA_TURN_NAME_LEFT_3BRANCH_RIGHT_BASE = "八方向左转+随后靠最右";

        public static final String BMA_TURN_NAME_RIGHT_2BRANCH_LEFT_BASE = "八方向右转+随后靠左";
        public static final String BMA_TURN_NAME_RIGHT_2BRANCH_RIGHT_BASE = "八方向右转+随后靠右";
        public static final String BMA_TURN_NAME_RIGHT_3BRANCH_LEFT_BASE = "八方向右转+随后靠最左";
        public static final String BMA_TURN_NAME_RIGHT_3BRANCH_MIDDLE_BASE = "八方向右转+随后沿中间";
        public static final String BMA_TURN_NAME_RIGHT_3BRANCH_RIGHT_BASE = "八方向右转+随后靠最右";

        public static final String BMA_TURN_NAME_LEFT_FRONT_2BRANCH_LEFT_BASE = "八方向左前方靠左侧";
        public static final String BMA_TURN_NAME_LEFT_FRONT_2BRANCH_RIGHT_BASE = "八方向左前方靠右侧";

        public static final String BMA_TURN_NAME_RIGHT_FRONT_2BRANCH_LEFT_BASE = "八方向右前方靠左侧";
        public static final String BMA_TURN_NAME_RIGHT_FRONT_2BRANCH_RIGHT_BASE = "八方向右前方靠右侧";

        public static final String BMA_TURN_NAME_BACK_2BRANCH_LEFT_BASE = "八方向掉头+随后靠左";
        public static final String BMA_TURN_NAME_BACK_2BRANCH_RIGHT_BASE = "八方向掉头+随后靠右";
        public static final String BMA_TURN_NAME_BACK_3BRANCH_LEFT_BASE = "八方向掉头+随后靠最左";
        public static final String BMA_TURN_NAME_BACK_3BRANCH_MIDDLE_BASE = "八方向掉头+随后沿中间";
        public static final String BMA_TURN_NAME_BACK_3BRANCH_RIGHT_BASE = "八方向掉头+随后靠最右";

        public static final String BMA_TURN_NAME_RING_FRONT = "环岛八方向--直行";
        public static final String BMA_TURN_NAME_RING_RIGHT_FRONT = "环岛八方向--右前方转弯";
        public static final String BMA_TURN_NAME_RING_RIGHT = "环岛八方向--右转";
        public static final String BMA_TURN_NAME_RING_RIGHT_BACK = "环岛八方向--右后方转弯";
        public static final String BMA_TURN_NAME_RING_BACK = "环岛八方向--掉头";
        public static final String BMA_TURN_NAME_RING_LEFT_BACK = "环岛八方向--左后方转弯";
        public static final String BMA_TURN_NAME_RING_LEFT = "环岛八方向--左转";
        public static final String BMA_TURN_NAME_RING_LEFT_FRONT = "环岛八方向--左前方转弯";

        public static final String BMA_TURN_KIND_STRAIGHT_FRONT = "辅助直行";
        public static final String BMA_TURN_KIND_STRAIGHT_2BRANCH_LEFT = "辅助直行二分歧靠左";
        public static final String BMA_TURN_KIND_STRAIGHT_2BRANCH_RIGHT = "辅助直行二分歧靠右";
        public static final String BMA_TURN_KIND_STRAIGHT_3BRANCH_LEFT = "辅助直行三分歧靠左";
        public static final String BMA_TURN_KIND_STRAIGHT_3BRANCH_RIGHT = "辅助直行三分歧靠右";
        public static final String BMA_TURN_KIND_STRAIGHT_3BRANCH_CENTER = "辅助直行三分歧靠中间";

    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMALightType {
    }

    /**
     * INVALID takes 0, so an unset light field reads as invalid; RED, YELLOW and GREEN are 1, 2
     * and 3.
     */
    public static class BDLightType {
        public static final int INVALID = 0;
        public static final int RED = 1;
        public static final int YELLOW = 2;
        public static final int GREEN = 3;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMALightDirection {
    }

    /**
     * INVALID is -1 because STRAIGHT holds 0; an int direction field that was never set therefore
     * reads as STRAIGHT, not INVALID.
     */
    public static class BDLightDirection {
        public static final int INVALID = -1;
        public static final int STRAIGHT = 0;
        public static final int TURNLEFT = 1;
        public static final int TURNRIGHT = 2;
        public static final int TURNROUND = 3;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARoadConditionType {
    }

    /**
     * Every value is an offset from RAW_RGB, giving RAW_RGBA 1, BITMAP 2, PNG 3 and JPG 4;
     * changing RAW_RGB moves all five together while keeping their order.
     */
    public static class ImageType {
        public static final int RAW_RGB = 0;
        public static final int RAW_RGBA = RAW_RGB + 1;
        public static final int BITMAP = RAW_RGB + 2;
        public static final int PNG = RAW_RGB + 3;
        public static final int JPG = RAW_RGB + 4;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAImageType {
    }

    /**
     * Codes 0 to 4 compared by value; CONDITION_INVAILD is 0, so an unset condition reads as that
     * name rather than as STRAIGHTWAY.
     */
    public static class RoadConditionType {
        public static final int CONDITION_INVAILD = 0;
        public static final int CONDITION_STRAIGHTWAY = 1;
        public static final int CONDITION_SLOW = 2;
        public static final int CONDITION_OBSTRUCTION = 3;
        public static final int CONDITION_VERYOBSTRUCTION = 4;

    }

    /**
     * NOT_PASS is 0, so an unset field reads as not passed; IS_PASSING and ALREADY_PASSED follow
     * as 1 and 2.
     */
    public static class AnpRoutePassingStatus {
        public static final int ANP_NOT_PASS = 0;
        public static final int ANP_IS_PASSING = 1;
        public static final int ANP_ALREADY_PASSED = 2;
    }

    public static class AnpRouteType {
        public static final int ANP_DEFAULT_TYPE = 0;
        public static final int ANP_ODD_TYPE = 1;
    }

    public static class DestParkAvailableStatus {
        public static final int TYPE_NAVI = 0;
        public static final int TYPE_SWITCH_TO_CRUISE = 1;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMADestParkAvailableStatus {
    }

    /**
     * Starts at 1, so 0, the int default, matches neither STATUS_SHOW nor STATUS_HIDE.
     */
    public static class DestParkStatus {
        public static final int STATUS_SHOW = 1; //显示停车面板
        public static final int STATUS_HIDE = 2; //隐藏停车面板
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMADestParkStatus {
    }

    /**
     * The numbers differ from RefreshRouteStatusType for like-named results: NO_NEW_ROUTE is 2
     * here and 3 there, NET_TIMEOUT 3 against 4, OTHER_ROUTE 4 against 5 and VFSERVER_FAIL 5
     * against 15, so a value cannot be carried from one set to the other unchanged.
     */
    public static class RouteChangeResultType {
        public static final int ROUTE_CHANGE_RESULT_SUCCESS = 0;
        public static final int ROUTE_CHANGE_RESULT_FAILED = 1;
        public static final int ROUTE_CHANGE_RESULT_NO_NEW_ROUTE = 2;
        public static final int ROUTE_CHANGE_RESULT_NET_TIMEOUT = 3;
        public static final int ROUTE_CHANGE_RESULT_OTHER_ROUTE = 4;
        public static final int ROUTE_CHANGE_RESULT_VFSERVER_FAIL = 5;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARouteChangeResultType {
    }

    /**
     * ALT_CHANGING (1) and CHANGING (2) do not share numbers with
     * GUIDANCE_SUB_STATUS_ALTROUTE_CHANGING (8) and GUIDANCE_SUB_STATUS_ROUTE_CHANGING (9).
     */
    public static class RouteChangeStatus {
        public static final int ROUTE_CHANGE_STATUS_DEFAULT = 0;
        public static final int ROUTE_CHANGE_STATUS_ALT_CHANGING = 1;
        public static final int ROUTE_CHANGE_STATUS_CHANGING = 2;
        public static final int ROUTE_CHANGE_STATUS_END = 3;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARouteChangeStatus {
    }

    public static class RouteChangeType {
        public static final int ROUTE_CHANGE_TPYE_DEFAULT = 0;
        public static final int ROUTE_CHANGE_TPYE_REFRESH_ROUTE = 1;
        public static final int ROUTE_CHANGE_TPYE_FORCE_SWITCH = 2;
        public static final int ROUTE_CHANGE_TPYE_USER_SWITCH = 3;
        public static final int ROUTE_CHANGE_TPYE_OFFLINE_TO_ONLINE = 4;
        public static final int ROUTE_CHANGE_TPYE_VOICE = 5;
        public static final int ROUTE_CHANGE_TPYE_OTHER = 6;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARouteChangeType {
    }

    /**
     * Plain codes 0 to 8 compared by value; TIDAL_TEXT 6, TIDAL_FRONT 7 and TIDAL_AVAILABLE 8 are
     * three distinct codes, so a test for any tidal lane has to name all three.
     */
    public static class LaneType {
        public static final int LANE_TYPE_NONE = 0;
        public static final int LANE_TYPE_NORMAL = 1;
        public static final int LANE_TYPE_BUS = 2;
        public static final int LANE_TYPE_BUS_TEXT = 3;
        public static final int LANE_TYPE_AVAILABLE = 4;
        public static final int LANE_TYPE_HOV = 5;
        public static final int LANE_TYPE_TIDAL_TEXT = 6;
        public static final int LANE_TYPE_TIDAL_FRONT = 7; //潮汐车道可以左转，直行，右转
        public static final int LANE_TYPE_TIDAL_AVAILABLE = 8; //潮汐车道可以直行，右转
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMALaneType {
    }

    /**
     * Four directions plus NONE, not the eight of TurnKind, and numbered apart from it: LEFT is 2
     * here while BMA_TURN_KIND_LEFT is 7.
     */
    public static class LaneDirectionType {
        public static final int LANE_DIRECTION_NONE = 0;
        public static final int LANE_DIRECTION_FRONT = 1;
        public static final int LANE_DIRECTION_LEFT = 2;
        public static final int LANE_DIRECTION_RIGHT = 3;
        public static final int LANE_DIRECTION_BACK = 4;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMALaneDirectionType {
    }

    public static class LaneVariationType {
        public static final int LANE_VARIATION_NONE = 0;
        public static final int LANE_VARIATION_INCREASE = 1;
        public static final int LANE_VARIATION_DECREASE = 2;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMALaneVariationType {
    }

    /**
     * LANE_VALID_NORMAL takes 0, so an unset lane validity reads as normal rather than as either
     * of the two marked states.
     */
    public static class LaneValidType {
        public static final int LANE_VALID_NORMAL = 0;
        public static final int LANE_VALID_POSSIBLE = 1;    // 可以使用
        public static final int LANE_VALID_IMPOSSIBLE = 2;  // 不能使用
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMALaneValidType {
    }

    public static class RoutePlanActivityMode {
        public static final int ACTIVITY_INVALID = 0;
        public static final int ACTIVITY_WINTER_OLYMPICS = 1;   // 冬奥会活动
        public static final int ACTIVITY_LANE_HW = 2;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARoutePlanActivityMode {
    }

    /**
     * INVALID is 0; the three real modes follow as 1, 2 and 3.
     */
    public static class PlanarMatchMode {
        public static final int MATCH_MODE_INVALID = 0;
        public static final int MATCH_MODE_IN_VEHICLE_FREE = 1; //匹配车道失败
        public static final int MATCH_MODE_IN_MATCH_STATE = 2;  //匹配车道成功
        public static final int MATCH_MODE_OUT = 3; //用户车道线偏离的时候的模式
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAPlanarMatchMode {
    }

    /**
     * Each preference is a separate bit, so they combine: FAST_CHARGE | TRICKLE_CHARGE = 0x0003,
     * and all five together give 0x001F.
     */
    public static class ChargePrefer {
        public static final int CHARGE_PREFER_FAST_CHARGE = 0x0001;    //直流充
        public static final int CHARGE_PREFER_TRICKLE_CHARGE = 0x0002; //交流充
        public static final int CHARGE_PREFER_FREE_PARKING = 0x0004;   //推荐电站目的地停车场免费
        public static final int CHARGE_PREFER_CURRENT_FREE = 0x0008;   //免费停车与充电并存
        public static final int CHARGE_PREFER_OPEN_ALL_HOURS = 0x0010; //时间不限
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAChargePrefer {
    }

    public static class RoadEventSource {
        public static final int SOURCE_INVALID = 0;
        public static final int SOURCE_UGC = 1;
        public static final int SOURCE_ROAD_JAM = 2;
        public static final int SOURCE_DU_PANEL_EXPLAIN = 3;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARoadEventSource {
    }

    public static class RoadConditionUpdateType {
        public static final int TYPE_INVALID = 0;
        public static final int TYPE_NEW_ENERGY_UPDATE = 1;
        public static final int TYPE_EXPLAIN_TRIGGER_UPDATE = 2;
        public static final int TYPE_MULTI_DIR_CON_TRIGGER = 3;
        public static final int TYPE_CROSSING_ETA_DATA = 4;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARoadConditionUpdateType {
    }

    /**
     * The service-area cases REGION, PARK_UPDATE and PARK_PASSED are consecutive at 3 to 5, after
     * the two plain way-point cases 1 and 2.
     */
    public static class RouteWayPointArriveType {
        public static final int TYPE_INVALID = 0;
        public static final int TYPE_PASS_WAY_POINT_POS = 1;
        public static final int TYPE_YAW_WITHOUT_WAY_POINT_POS = 2;
        public static final int TYPE_WAY_POINT_POS_SA_REGION = 3;
        public static final int TYPE_WAY_POINT_POS_SA_PARK_UPDATE = 4;
        public static final int TYPE_WAY_POINT_POS_SA_PARK_PASSED = 5;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARouteWayPointArriveType {
    }

    public static class GuideWarningType {
        public static final int TYPE_INVALID = 0;
        public static final int TYPE_IMMERSIVE_SOUND = 1;  // 沉浸式声音提醒
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuideWarningType {
    }

    /**
     * INVALID is -1 because STATE_STOP holds 0, so an int field that was never set reads as
     * stopped.
     */
    public static class GuideWarningState {
        public static final int STATE_INVALID = -1;
        public static final int STATE_STOP = 0;     // 关闭
        public static final int STATE_START = 1;    // 启动
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuideWarningState {
    }

    public static class RegenMode {
        public static final int REGEN_MODE_NONE = 0; // 无
        public static final int REGEN_MODE_LOW = 1; // 低
        public static final int REGEN_MODE_MEDIUM = 2; // 中
        public static final int REGEN_MODE_HIGH = 3; // 高
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARegenMode {
    }

    /**
     * DRIVE_MODE_NONE is 0 and DRIVE_MODE_OTHER 8 is the highest; OFF_ROAD 6 and AUTO 7 lie
     * between SAND and OTHER.
     */
    public static class DriveMode {
        public static final int DRIVE_MODE_NONE = 0;
        public static final int DRIVE_MODE_ECO = 1;      // 节能
        public static final int DRIVE_MODE_COMFORT = 2;      // 舒适
        public static final int DRIVE_MODE_SPORT = 3;        // 运动
        public static final int DRIVE_MODE_SNOW = 4;         // 雪地
        public static final int DRIVE_MODE_SAND = 5;         // 沙地
        public static final int DRIVE_MODE_OFF_ROAD = 6;
        public static final int DRIVE_MODE_AUTO = 7;         // AUTO
        public static final int DRIVE_MODE_OTHER = 8;        // 其他
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMADriveMode {
    }

    /**
     * Shares the 0 to 3 scale with AirHeatLevel and RegenMode: closed or none at 0, then LOW 1,
     * MEDIUM 2, HIGH 3, so equal numbers carry the same step name across the three holders.
     */
    public static class AirCoolLevel {
        public static final int AIR_COOL_LEVEL_CLOSE = 0;
        public static final int AIR_COOL_LEVEL_LOW = 1;
        public static final int AIR_COOL_LEVEL_MEDIUM = 2;
        public static final int AIR_COOL_LEVEL_HIGH = 3;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAAirCoolLevel {
    }

    public static class AirHeatLevel {
        public static final int AIR_HEAT_LEVEL_CLOSE = 0;
        public static final int AIR_HEAT_LEVEL_LOW = 1;
        public static final int AIR_HEAT_LEVEL_MEDIUM = 2;
        public static final int AIR_HEAT_LEVEL_HIGH = 3;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAAirHeatLevel {
    }

    /**
     * Each mode is a lone bit, so GUIDANCE | CRUISE = 0x00A. DEFAULT is 0x001, a real bit, so a
     * mask of 0 means no mode at all rather than DEFAULT.
     */
    public static class NaviMode {
        public static final int DEFAULT = 0x001;
        public static final int GUIDANCE = 0x002;
        public static final int SLIGHT_GUIDANCE = 0x004;
        public static final int CRUISE = 0x008;
        public static final int ROUTE = 0x010;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMANaviMode {
    }

    /**
     * Consecutive codes 0 to 15 compared by value, with INVALID at 0.
     */
    public static class GuideInfoUpdateType {
        public static final int TYPE_INVALID = 0;
        public static final int TYPE_DRIVING_ROUTE_CHANGE = 1;
        public static final int TYPE_UPDATE_SUBSCRIBE_LIST_DATA = 2;
        public static final int TYPE_ROAD_NAME_CHANGE = 3;
        public static final int TYPE_SIMPLE_MAP_UPDATE = 4;
        public static final int TYPE_REMAIN_INFO_UPDATE = 5;
        public static final int TYPE_UPDATE_ROAD_CONDITION = 6;
        public static final int TYPE_GET_SDE_LINE_CHARGE_STATION_INFO = 7;
        public static final int TYPE_DEST_REC_STATE_CHANGED = 8;
        public static final int TYPE_STATIC_ROUTE_INFO = 9;
        public static final int TYPE_DRIVING_ROUTE_HAS_HIDE = 10;
        public static final int TYPE_OPEN_BLUETOOTH = 11;
        public static final int TYPE_WIFI_SWITCH_OPEN = 12;
        public static final int TYPE_SMART_HIGHWAY = 13;
        public static final int TYPE_PREFER_ROUTE_LOADING = 14;
        public static final int TYPE_OPENING_YELLOW_TIP_ID = 15;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuideInfoUpdateType {
    }

    /**
     * Codes 0 to 5 are consecutive and ROUTE_CHANGE_CAST jumps to 200; OVER_SPEED_CONTROL holds 0,
     * so there is no invalid code and an unset field reads as OVER_SPEED_CONTROL.
     */
    public static class GuideFuncType {
        public static final int TYPE_OVER_SPEED_CONTROL = 0;
        public static final int TYPE_OVER_SPEED_STATE = 1;
        public static final int TYPE_TIME_PATTERN = 2;
        public static final int TYPE_SEAMLESS_SWITCH = 3;
        public static final int TYPE_GLOBAL_LANE_LEVEL = 4;
        public static final int TYPE_FEATURE_FLAG = 5;
        public static final int TYPE_ROUTE_CHANGE_CAST = 200;
    }

    /**
     * INVALID is -1 because SHOW holds 0, so an int field that was never assigned reads as SHOW.
     */
    public static class GuideInfoUpdateStatus {
        public static final int INVALID = -1;
        public static final int SHOW = 0;
        public static final int UPDATE = 1;
        public static final int HIDE = 2;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuideInfoUpdateStatus {
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMANaviEndHDType {
    }

    /**
     * Two separate bits, so highway and normal HD together would be 0x03.
     */
    public static class NaviEndHDType {
        public static final int TYPE_HIGHWAY_HD = 0x01;
        public static final int TYPE_NORMAL_HD = 0x02;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAHDLaneDataType {
    }

    /**
     * These constants are private, so only code inside BMAGuidanceConstant can name them; they run
     * from 0x00 to 0x03.
     */
    public static class HDLaneDataType {
        private static final int TYPE_INVALID = 0x00;
        private static final int TYPE_SUCCESS = 0x01;
        private static final int TYPE_ALL_FAIL = 0x02;
        private static final int TYPE_NEAR_FAIL_FAR_SUC = 0x03;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAGuideFuncType {
    }


    public static class BDDestParkingStatusType {
        public static final int PARKING_STATUS_DEFAULT = 0;  // 默认状态
        public static final int PARKING_STATUS_CONTINUE_FIND_PARKING = 1;    // 继续找停车场
        public static final int PARKING_STATUS_GOING_TARGET_LINK = 2;	// 正在前往目标link
        public static final int PARKING_STATUS_PASSING_INTERSECTION = 3;		// 正在通过路口
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMADestParkingStatusType {
    }

    /**
     * Each ENTER is odd and its QUIT the next even number: AREA 1 and 2, LINEGREEN 3 and 4,
     * CROSS_GREEN 5 and 6, followed by CROSS_GREEN_QUIT_DELAY_BEGIN at 7.
     */
    public static class AceStatusType {
        public static final int ACE_STATUS_INVALID = 0;
        public static final int ACE_STATUS_AREA_ENTER = 1;
        public static final int ACE_STATUS_AREA_QUIT = 2;
        public static final int ACE_STATUS_LINEGREEN_ENTER = 3;
        public static final int ACE_STATUS_LINEGREEN_QUIT = 4;
        public static final int ACE_STATUS_CROSS_GREEN_ENTER = 5;
        public static final int ACE_STATUS_CROSS_GREEN_QUIT = 6;
        public static final int ACE_STATUS_CROSS_GREEN_QUIT_DELAY_BEGIN = 7;
    }

    public static class AceLightType {
        public static final int ACE_LIGHT_INVALID = 0;
        public static final int ACE_LIGHT_SHOW = 1;
        public static final int ACE_LIGHT_PASS = 2;
        public static final int ACE_LIGHT_PASS_CNT = 3;
        public static final int ACE_LIGHT_PASS_CNT_SIGN = 4;
    }

    /**
     * POINT_SPEED_LIMIT takes 0, so there is no invalid code and an unset field reads as a point
     * limit.
     */
    public static class SpeedLimitType {
        public static final int POINT_SPEED_LIMIT = 0;
        public static final int CAMERA_SPEED_LIMIT = 1;
        public static final int LINK_SPEED_LIMIT = 2;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMASpeedLimitType {

    }

    public static class FeatureFuncType {
        public static final int FUNC_DEFAULT = 0;
        public static final int FUNC_ANP_ROUTE_PLAN = 1;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAFeatureFuncType {
    }

    /**
     * The capital 0X prefix is the same hexadecimal notation as 0x; the flags are bits, so BASE |
     * SD_ODD | LD_ODD = 0x07, and DEFAULT (0) sets none.
     */
    public static class FeatureAnpRoutePlanFlag {
        public static final int FLAG_DEFAULT = 0X00;
        public static final int FLAG_BASE = 0X01;
        public static final int FLAG_SD_ODD = 0X02;
        public static final int FLAG_LD_ODD = 0X04;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAFeatureAnpRoutePlanFlag {
    }

    /**
     * Each value is the previous one plus 1, giving HIGHWAY 0 up to WALK_WAY 9, so inserting a
     * road type in the chain shifts every later number.
     */
    public static class RoadType {
        public static final int HIGHWAY = 0;
        public static final int CITY_FAST_WAY = HIGHWAY + 1;
        public static final int NATION_WAY = CITY_FAST_WAY + 1;
        public static final int PROVINCE_WAY = NATION_WAY + 1;
        public static final int COUNTY_WAY = PROVINCE_WAY + 1;
        public static final int TOWN_WAY = COUNTY_WAY + 1;
        public static final int OTHER_WAY = TOWN_WAY + 1;
        public static final int LEVEL9_WAY = OTHER_WAY + 1;
        public static final int FERRY_WAY = LEVEL9_WAY + 1; //轮渡
        public static final int WALK_WAY = FERRY_WAY + 1; //人行道
        /**
         * Computed from FERRY_WAY, not WALK_WAY, so it equals 10, one past WALK_WAY, only while
         * WALK_WAY directly follows FERRY_WAY.
         */
        public static final int INVALID = FERRY_WAY + 2;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARoadType {
    }

    /**
     * Both numbers are -1, below any non-negative remaining time or distance, so a test for < 0
     * tells them apart from a real zero reading.
     */
    public static class AnpRemainData {
        public static final int ANP_REMAIN_TIME = -1;
        public static final int ANP_REMAIN_DIST = -1;
        public static final boolean IS_ANP_ROAD = false;
    }

    /**
     * Declared without the explicit static modifier used elsewhere here, which changes nothing
     * because a member annotation type is implicitly static.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface BMAAceLightType {

    }

    @Retention(RetentionPolicy.CLASS)
    public @interface BMAAceStatusType {

    }

    /**
     * Each service is a bit from 1 to 256, so an area with petrol, charging and parking is 1 | 2 |
     * 8 = 11 and all nine services together give 511; INVALID (0) sets no bit.
     */
    public static class ServiceType {
        public static final int SERVICE_TYPE_INVALID = 0;
        public static final int SERVICE_TYPE_PETROL = 1;
        public static final int SERVICE_TYPE_CHARGE = 2;
        public static final int SERVICE_TYPE_GAS = 4;
        public static final int SERVICE_TYPE_PARKING = 8;
        public static final int SERVICE_TYPE_REPAIR = 16;
        public static final int SERVICE_TYPE_RESTAURANT = 32;
        public static final int SERVICE_TYPE_TOILET = 64;
        public static final int SERVICE_TYPE_SUPERMARKET = 128;
        public static final int SERVICE_TYPE_ENTERTAINMENT = 256;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAServiceType {
    }

    /**
     * Consecutive codes 0 to 32 whose numbers differ from the matching speech kinds, for example
     * BMA_SAFETY_TYPE_SLIP 14 against SPEAKACTION_KIND_SLIP 79 and BMA_SAFETY_TYPE_LOW_SPEED 1
     * against SPEAKACTION_KIND_LOWSPEED 92, so converting between them needs a lookup by name, not
     * an offset.
     */
    public static class SafetyInfoType {
        public static final int BMA_SAFETY_TYPE_NONE = 0;
        public static final int BMA_SAFETY_TYPE_LOW_SPEED = 1;
        public static final int BMA_SAFETY_TYPE_JOINT_LEFT = 2;
        public static final int BMA_SAFETY_TYPE_JOINT_RIGHT = 3;
        public static final int BMA_SAFETY_TYPE_JOINT_MAIN = 4;
        public static final int BMA_SAFETY_TYPE_TUNNEL = 5;
        public static final int BMA_SAFETY_TYPE_UNDER_WATER = 6;
        public static final int BMA_SAFETY_TYPE_NARROW_BRIDGE = 7;
        public static final int BMA_SAFETY_TYPE_HUMP_BRIDGE = 8;
        public static final int BMA_SAFETY_TYPE_HILLSIDE_DANGEROUS = 9;
        public static final int BMA_SAFETY_TYPE_UNEVEN = 10;
        public static final int BMA_SAFETY_TYPE_NARROW_LEFT = 11;
        public static final int BMA_SAFETY_TYPE_NARROW_RIGHT = 12;
        public static final int BMA_SAFETY_TYPE_NARROW_BOTH = 13;
        public static final int BMA_SAFETY_TYPE_SLIP = 14;
        public static final int BMA_SAFETY_TYPE_ROCK_DOWN_LEFT = 15;
        public static final int BMA_SAFETY_TYPE_ROCK_DOWN_RIGHT = 16;
        public static final int BMA_SAFETY_TYPE_CROSS_WIND = 17;
        public static final int BMA_SAFETY_TYPE_BLIND_SLOPE_UP = 18;
        public static final int BMA_SAFETY_TYPE_BLIND_SLOPE_DOWN = 19;
        public static final int BMA_SAFETY_TYPE_BLIND_SLOPE_CONDOWN = 20;
        public static final int BMA_SAFETY_TYPE_BLIND_BEND_LEFT = 21;
        public static final int BMA_SAFETY_TYPE_BLIND_BEND_RIGHT = 22;
        public static final int BMA_SAFETY_TYPE_BLIND_BEND_REVERSE = 23;
        public static final int BMA_SAFETY_TYPE_BLIND_BEND_CONTINUE = 24;
        public static final int BMA_SAFETY_TYPE_CHILDREN = 25;
        public static final int BMA_SAFETY_TYPE_RAILWAY_MANAGED = 26;
        public static final int BMA_SAFETY_TYPE_RAILWAY_UNMANAGED = 27;
        public static final int BMA_SAFETY_TYPE_VILLAGE = 28;
        public static final int BMA_SAFETY_TYPE_ACCIDENT = 29;
        public static final int BMA_SAFETY_TYPE_ZIP_PASS = 30;
        public static final int BMA_SAFETY_TYPE_OVER_TAKE_FORBIDDEN = 31;
        public static final int BMA_SAFETY_TYPE_HONK = 32;
    }

    /**
     * INVALID is -1 because SWITCH_SUCCESS holds 0, so an unset status reads as a successful
     * switch; the remaining codes run 1 to 23 without gaps.
     */
    public static class RefreshRouteStatusType {
        public static final int REFRESH_ROUTE_INVALID = -1;
        public static final int REFRESH_ROUTE_SWITCH_SUCCESS = 0;
        public static final int REFRESH_ROUTE_SWITCH_FAILED = 1;
        public static final int REFRESH_ROUTE_NEW_ROUTE = 2;
        public static final int REFRESH_ROUTE_NO_NEW_ROUTE = 3;
        public static final int REFRESH_ROUTE_NET_TIMEOUT = 4;
        public static final int REFRESH_ROUTE_OTHER_ROUTE = 5;
        public static final int REFRESH_ROUTE_FORCE_SWITCH_SUCCESS = 6;
        public static final int REFRESH_ROUTE_USER_SWITCH = 7;
        public static final int REFRESH_ROUTE_STRATEGYROUTE = 8;
        public static final int REFRESH_ROUTE_MAINROUTESWITCH = 9;
        public static final int REFRESH_ROUTE_SROUTESWITCH = 10;
        public static final int REFRESH_ROUTE_OFFLINE2ONLINE_SUCCESS = 11;
        public static final int REFRESH_ROUTE_OFFLINE2ONLINE_FAILED = 12;
        public static final int REFRESH_ROUTE_AVOIDUGC = 13;
        public static final int REFRESH_ROUTE_AVOIDFAILNOROUTE = 14;
        public static final int REFRESH_ROUTE_VFSERVERFAIL = 15;
        public static final int REFRESH_ROUTE_LIGHTFASTROUTE = 16;
        public static final int REFRESH_ROUTE_LIGHTAVOIDJAMROUTE = 17;
        public static final int REFRESH_ROUTE_LIGHTAVOIDJAMDEGRADE = 18;
        public static final int REFRESH_ROUTE_SWITCHSUCCESSWEXP = 19;
        public static final int REFRESH_ROUTE_SUPPLYDATANOROUTE = 20;
        public static final int REFRESH_ROUTE_FORCESWITCHFAILED = 21;
        public static final int REFRESH_ROUTE_FORCEONLYPANEL = 22;
        public static final int REFRESH_ROUTE_NAVIOVERVIEWSILENTREFRESH = 23;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMARefreshRouteStatusType {
    }

    public static class PageType {
        public static final int TYPE_INVALID = 0;
        public static final int TYPE_CAR = 1;
        public static final int TYPE_MOTOR = 2;
        public static final int TYPE_TRUCK = 3;
        public static final int TYPE_NEW_ENERGY = 4;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAPageType {
    }

    /**
     * -1 marks an invalid page; the pages take 1 to 3 and NON_NAI_PAGE jumps to 10, and no
     * constant here takes 0 or 4 to 9.
     */
    public static class PageStatus {
        public static final int STATUS_INVALIDATE_PAGE = -1;
        public static final int STATUS_CAR_RESULT_PAGE = 1;
        public static final int STATUS_NAVI_PAGE = 2;
        public static final int STATUS_LIGHT_NAVI_PAGE = 3;
        public static final int STATUS_NON_NAI_PAGE = 10;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAPageStatus {
    }

    /**
     * INVALID is 0 and the seven reasons run 1 to 7, compared by value.
     */
    public static class OffRouteGuidingStatus {
        public static final int BD_OFF_ROUTE_GUIDING_INVALID = 0;
        public static final int BD_OFF_ROUTE_GUIDING_BASEMENT = 1;
        public static final int BD_OFF_ROUTE_GUIDING_YAW = 2;
        public static final int BD_OFF_ROUTE_GUIDING_NET_ISSUES = 3;
        public static final int BD_OFF_ROUTE_GUIDING_NODATA = 4;
        public static final int BD_OFF_ROUTE_GUIDING_ENTER_SERVER = 5;
        public static final int BD_OFF_ROUTE_GUIDING_EXIT_SERVER = 6;
        public static final int BD_OFF_ROUTE_GUIDING_NO_SIGNAL = 7;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAOffRouteGuidingStatus {
    }

    public static class OffRouteGuideStatus {
        public static final int BD_OFF_ROUTE_GUIDE_STATUS_INVALID = 0;
        public static final int BD_OFF_ROUTE_GUIDE_STATUS_START = 1;
        public static final int BD_OFF_ROUTE_GUIDE_STATUS_GUIDING = 2;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAOffRouteGuideStatus {
    }

    /**
     * SERVICE_AREA_WITH_CS (7) is its own code, not SERVICE_AREA 4 | CHARGE_STATION 6, which would
     * be 6, so these types are compared with == and never masked.
     */
    public static class HighwaySubscribeInfoType {
        public static final int HIGHWAY_INVALIDE = 0;
        public static final int HIGHWAY_TOLL_STATION = 1;
        public static final int HIGHWAY_ENTRANCE = 2;
        public static final int HIGHWAY_EXIT = 3;
        public static final int HIGHWAY_SERVICE_AREA = 4;
        public static final int HIGHWAY_FASTWAY_EXIT = 5;
        public static final int HIGHWAY_CHARGE_STATION = 6;
        public static final int HIGHWAY_SERVICE_AREA_WITH_CS = 7;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMAHighwaySubscribeInfoType {
    }

    /**
     * UNKNOWN is 0 and the eight reasons follow as 1 to 8, so an unset reason reads as unknown.
     */
    public static class DestArriveReason {
        public static final int REASON_UNKNOWN = 0;
        public static final int REASON_IN_MIN_DIST = 1;
        public static final int REASON_ISLAND = 2;
        public static final int REASON_LOST_GPS_IN_200METERSDIST_5MIN = 3;
        public static final int REASON_LOST_GPS_IN_60METERS_2YAW = 4;
        public static final int REASON_LOST_GPS_IN_60METERS_30SEC_LOW_SPEED = 5;
        public static final int REASON_LOST_GPS_IN_200METERS_EARTH_DIST_5MIN = 6;
        public static final int REASON_ORI_POS_IN_DEST_AOI = 7;
        public static final int REASON_SLOW_SPEED_ARRIVE = 8;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMADestArriveReason {
    }

    /**
     * Starts at 1, so 0, the int default, matches no option type.
     */
    public static class CustomSpeakConfigOptionType {
        public static final int TYPE_BOOL = 1;
        public static final int TYPE_RADIO = 2;
        public static final int TYPE_CHECK = 3;
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface BMACustomSpeakConfigOptionType {
    }

}
