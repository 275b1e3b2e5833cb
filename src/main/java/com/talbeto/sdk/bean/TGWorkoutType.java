package com.talbeto.sdk.bean;

/**
 * 运动类型
 */
public class TGWorkoutType {

    /**
     * 未知类型，表示未定义
     */
    public static final int INVALID = 0x00;
    /**
     * 户外跑步 (无GPS)
     */
    public static final int OUTDOOR_RUN_NO_GPS = 0x01;
    /**
     * 户外步行 (无GPS)
     */
    public static final int OUTDOOR_WALK_NO_GPS = 0x02;
    /**
     * 户外骑行 (无GPS)
     */
    public static final int OUTDOOR_CYCLING_NO_GPS = 0x03;
    /**
     * 徒步
     */
    public static final int HIKING = 0x04;
    /**
     * 徒步(无gps)
     */
    public static final int HIKING_NO_GPS = 0x05;
    /**
     * 登山
     */
    public static final int MOUNTAINEERING = 0x06;
    /**
     * 羽毛球
     */
    public static final int BADMINTON = 0x07;
    /**
     * 力量训练
     */
    public static final int STRENGTH_TRAINING = 0x08;
    /**
     * 乒乓球
     */
    public static final int TABLE_TENNIS = 0x09;
    /**
     * 动感单车/室内骑行
     */
    public static final int SPINNING = 0x0A;
    /**
     * 室内骑行
     */
    public static final int INDOOR_RIDE = 0x0B;
    /**
     * 滑雪
     */
    public static final int SKI = 0x0C;
    /**
     * 跑步机
     */
    public static final int WALKING_MACHINE = 0x0D;
    /**
     * 网球
     */
    public static final int TENNIS = 0x0E;
    /**
     * 民族舞
     */
    public static final int FOLK_DANCE = 0x0F;
    /**
     * 舞蹈
     */
    public static final int DANCE = 0x10;
    /**
     * 普拉提
     */
    public static final int PILATES = 0x11;
    /**
     * 瑜伽
     */
    public static final int YOGA = 0x12;
    /**
     * 放松
     */
    public static final int RELAX = 0x13;
    /**
     * 交叉训练
     */
    public static final int CROSS_TRAINING = 0x14;
    /**
     * 篮球
     */
    public static final int BASKETBALL = 0x15;
    /**
     * CrossFit训练
     */
    public static final int CROSS_FITTING = 0x16;
    /**
     * 功能性训练
     */
    public static final int FUNC_TRAINING = 0x17;
    /**
     * 体能训练
     */
    public static final int PHYSICAL_TRAINING = 0x18;
    /**
     * 拉丁舞
     */
    public static final int LATIN_DANCE = 0x1A;

    /**
     * 混合有氧
     */
    public static final int MIXED_AEROBIC = 0x19;
    /**
     * KICK BOXING
     */
    public static final int KICKBOXING = 0x1C;
    /**
     * 街舞
     */
    public static final int BREAKING = 0x1B;
    /**
     * 芭蕾舞
     */
    public static final int BALLET = 0x1D;
    /**
     * 澳式足球
     */
    public static final int AUS_FOOTBALL = 0x1E;
    /**
     * 棒球
     */
    public static final int BASEBALL = 0x1F;
    /**
     * 保龄球
     */
    public static final int BOWLING = 0x20;
    /**
     * 壁球
     */
    public static final int SQUASH = 0x21;
    /**
     * 冰壶
     */
    public static final int CURLING = 0x22;
    /**
     * 狩猎
     */
    public static final int HUNTING = 0x23;
    /**
     * 单板滑雪
     */
    public static final int SNOWBOARDING_SINGLE = 0x24;
    /**
     * 钓鱼
     */
    public static final int FISHING = 0x25;
    /**
     * 飞碟
     */
    public static final int FRISBEE = 0x26;
    /**
     * 橄榄球
     */
    public static final int RUGBY = 0x27;
    /**
     * 高尔夫
     */
    public static final int GOLF = 0x28;
    /**
     * 高山滑雪
     */
    public static final int ALPINE_SKIING = 0x29;
    /**
     * 核心训练
     */
    public static final int CORE_TRAINING = 0x2A;
    /**
     * 滑冰
     */
    public static final int SKATING = 0x2B;
    /**
     * 动感操
     */
    public static final int FITNESS_GAME = 0x2C;
    /**
     * 有氧运动
     */
    public static final int AEROBICS = 0x2D;
    /**
     * 团体操
     */
    public static final int GROUP_GYMNASTICS = 0x2E;
    /**
     * 战斗操
     */
    public static final int FIGHTING_EXERCISE = 0x2F;
    /**
     * 户外跑步
     */
    public static final int OUTDOOR_RUN = 0x30;
    /**
     * 跑步机
     */
    public static final int INDOOR_RUN = 0x31;
    /**
     * 户外骑行
     */
    public static final int OUTDOOR_CYCLING = 0x32;
    /**
     * 越野跑
     */
    public static final int TRAIL_RUNNING = 0x33;
    /**
     * 户外步行
     */
    public static final int OUTDOOR_WALK = 0x34;
    /**
     * 室内步行
     */
    public static final int INDOOR_WALK = 0x35;
    /**
     * 游泳
     */
    public static final int SWIMMING = 0x36;
    /**
     * 户外游泳
     */
    public static final int OUTDOOR_SWIMMING = 0x37;
    /**
     * 椭圆机
     */
    public static final int ELLIPTICAL = 0x38;
    /**
     * 划船
     */
    public static final int ROWING = 0x39;
    /**
     * 爬楼梯
     */
    public static final int CLIMB_THE_STAIRS = 0x3D;
    /**
     * 垒球
     */
    public static final int SOFTBALL = 0x3C;
    /**
     * 击剑
     */
    public static final int FENCING = 0x3B;
    /**
     * 自由训练
     */
    public static final int FREE_WORKOUT = 0x3A;
    /**
     * 美式橄榄球
     */
    public static final int AMERICAN_FOOTBALL = 0x3E;
    /**
     * 排球
     */
    public static final int VOLLEYBALL = 0x3F;
    /**
     * 泡沫棒按摩筋膜放松
     */
    public static final int FOAM_SHAFT_FASCIA_RELAXES = 0x40;
    /**
     * 匹克球
     */
    public static final int PICKLE_BALL = 0x41;
    /**
     * 曲棍球
     */
    public static final int HOCKEY = 0x42;
    /**
     * 拳击
     */
    public static final int BOXING = 0x43;
    /**
     * 跆拳道
     */
    public static final int TAEKWONDO = 0x44;
    /**
     * 空手道
     */
    public static final int KARATE = 0x45;
    /**
     * 柔韧性
     */
    public static final int FLEXIBILITY = 0x46;
    /**
     * 手球
     */
    public static final int HANDBALL = 0x47;
    /**
     * 手车
     */
    public static final int HANDCAR = 0x48;
    /**
     * 剑道
     */
    public static final int KENDO = 0x49;
    /**
     * 高强度间歇训练/HIIT训练
     */
    public static final int HIIT = 0x4A;
    /**
     * 板球
     */
    public static final int CRICKET = 0x4B;
    /**
     * 足球
     */
    public static final int FOOTBALL = 0x4C;
    /**
     * 舒缓中医操
     */
    public static final int SOOTHING_MED_EXERCISES = 0x4D;
    /**
     * 健美操
     */
    public static final int AEROBICS_EXERCISE = 0x7F;
    /**
     * 摔跤
     */
    public static final int WRESTLING = 0x4E;
    /**
     * 台阶训练
     */
    public static final int STEP_TRAINING = 0x4F;
    /**
     * 太极
     */
    public static final int TAI_CHI = 0x50;
    /**
     * 体操
     */
    public static final int GYMNASTICS = 0x51;
    /**
     * 跳绳
     */
    public static final int SKIPPING_ROPE = 0x53;
    /**
     * 竞技体育
     */
    public static final int ATHLETIC = 0x52;
    /**
     * 武术
     */
    public static final int MARTIAL_ARTS = 0x54;
    /**
     * 休闲运动
     */
    public static final int LEISURE_SPORTS = 0x55;
    /**
     * 冰雪类运动
     */
    public static final int SNOW_SPORTS = 0x56;
    /**
     * 长曲棍球
     */
    public static final int LACROSSE = 0x57;
    /**
     * 单杠
     */
    public static final int HORIZONTAL_BAR = 0x58;
    /**
     * 平行双杠
     */
    public static final int PARALLEL_BARS = 0x59;
    /**
     * 轮滑
     */
    public static final int ROLLER_SKATING = 0x5A;
    /**
     * 呼拉圈
     */
    public static final int HULA_HOOP = 0x5B;
    /**
     * 飞镖
     */
    public static final int DARTS = 0x5C;
    /**
     * 射箭
     */
    public static final int ARCHERY = 0x5D;
    /**
     * 骑马
     */
    public static final int HORSEBACK_RIDING = 0x5E;
    /**
     * 板羽球
     */
    public static final int SHUTTLECOCK = 0x5F;
    /**
     * 冰球
     */
    public static final int ICE_HOCKEY = 0x60;
    /**
     * 腰背力量
     */
    public static final int LUMBAR_TRAINING = 0x62;
    /**
     * 仰卧起坐
     */
    public static final int SIT_UPS = 0x61;
    /**
     * 俯卧撑
     */
    public static final int PUSH_UP = 0x63;
    /**
     * 跑步机
     */
    public static final int TREADMILL = 0x64;
    /**
     * 战绳
     */
    public static final int BATTLE_ROPE = 0x65;
    /**
     * 史密斯
     */
    public static final int SMITH_MACHINE = 0x66;
    /**
     * 引体向上
     */
    public static final int PULL_UP = 0x67;
    /**
     * 尊巴
     */
    public static final int ZUMBA = 0x68;
    /**
     * 平板支撑
     */
    public static final int PLATE_SUPPORT = 0x69;
    /**
     * 平板卡巴迪
     */
    public static final int PLATE_KABADI = 0x6A;
    /**
     * 铅球
     */
    public static final int PLATE_SHOT = 0x6B;
    /**
     * 实心球
     */
    public static final int SOLID_BALL = 0x6C;
    /**
     * 标枪
     */
    public static final int JAVELIN = 0x6D;
    /**
     * 跳远
     */
    public static final int LONG_JUMP = 0x6E;
    /**
     * 跳高
     */
    public static final int HIGH_JUMP = 0x6F;
    /**
     * 攀岩
     */
    public static final int ROCK_CLIMBING = 0x70;
    /**
     * 蹦床
     */
    public static final int TRAMPOLINE = 0x71;
    /**
     * 方块舞
     */
    public static final int SQUARE_DANCE = 0x72;
    /**
     * 哑铃
     */
    public static final int DUMBBELL = 0x73;
    /**
     * 卡丁车
     */
    public static final int GO_KARTS = 0x74;
    /**
     * 躲避球
     */
    public static final int DODGE_BALL = 0x75;
    /**
     * 悠悠球
     */
    public static final int YOYO_BALL = 0x76;
    /**
     * hiit
     */
    public static final int HIIT2 = 0x78;
    /**
     * 波比跳
     */
    public static final int BURPEES = 0x79;
    /**
     * 肚皮舞
     */
    public static final int BELLY_DANCE = 0x7A;
    /**
     * 滑板
     */
    public static final int SKATEBOARDING = 0x7B;
    /**
     * 跑酷
     */
    public static final int PARKOUR = 0x7C;
    /**
     * 爵士舞
     */
    public static final int JAZZ_DANCE = 0x7D;
    /**
     * 现代舞
     */
    public static final int MODERN_DANCE = 0x7E;
    /**
     * Locking
     */
    public static final int LOCKING = 0x77;
}
