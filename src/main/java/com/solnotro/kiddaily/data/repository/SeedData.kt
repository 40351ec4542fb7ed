/*
 * Holds the app's built-in content: daily tips, a vaccine schedule, care references per age band,
 * handbook cards, milestone presets, growth suggestions and default tags. Everything lives in one
 * singleton object. Its stored val lists are built once, in declaration order, when the object is
 * first touched. By contrast, milestonePresets and defaultTags build a fresh list on every call,
 * and growthSuggestions is recomputed on every read. Growth suggestions are not stored separately;
 * they are derived from the handbook cards, so editing a card changes both. Nothing here reads a
 * database or network, so every value is fixed at compile time.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.model.AgeCareRef
import com.solnotro.kiddaily.data.model.GrowthSuggestion
import com.solnotro.kiddaily.data.model.HandbookAgeBand
import com.solnotro.kiddaily.data.model.HandbookCard
import com.solnotro.kiddaily.data.model.HandbookCategory
import com.solnotro.kiddaily.data.model.MilestonePreset
import com.solnotro.kiddaily.data.model.VaccineShot

/**
 * As a Kotlin object it has one shared instance. The handbookCards initializer calls the private
 * card helper declared further down, which works because card is a function rather than a property
 * that would still be uninitialized at that point.
 */
object SeedData {

    /**
     * Thirty one-line tips kept in this order. No selection logic lives here, so a caller that
     * picks a tip by index would get a different tip once entries are inserted or removed.
     */
    val dailyTips =
        listOf(
            "小憩尽量在下午三点半前结束，夜里那一觉会比较好入。",
            "满一岁半后，可以用敞口小杯练喝水，一次练十分钟就够。",
            "腋温常见在 36.5 到 37.2℃，看到 37.0℃ 先观察精神再决定。",
            "换洗前后洗手，比换再贵的霜更能少红屁屁。",
            "新食材单独试三天，没有异常再加下一种。",
            "某样东西不爱吃很常见，多见面几次接受度才会慢慢上来。",
            "维生素 D 常见每天 400IU，出生几天起可以补到两岁，具体问医生。",
            "大动作有早晚，只要每周都有一点点新变化，就值得写进内页。",
            "夜里醒来先轻轻拍拍，不必立刻抱起来开灯。",
            "出门前看一眼尿布和衣服，回家再写一句就行。",
            "同一时间、同一把椅子吃饭，比追着喂更省力气。",
            "睡前固定三件事：换洗、关灯、同一本小书。",
            "发烧时先记体温和时刻，方便去诊所时说清楚。",
            "白天晒一会儿散射光，夜里褪黑素会比较听话。",
            "辅食软、碎、少盐少糖，大人盘子里的味道先别急着给。",
            "哭得很凶时，先检查饿、困、尿布、过热这四件。",
            "学步期地上铺软垫，尖角先挡上，大人始终伸手可及。",
            "叫名字有回头，比会不会喊「妈妈」更值得先记下。",
            "接种前一天少安排外出，接种后多喝水、少剧烈晃。",
            "把今天喝了几轮写下来，比凭印象更准。",
            "夜里那一觉中间醒来，先等两三分钟，常常会自己再睡。",
            "小手能对握玩具时，可以把摇铃换成更轻的布书。",
            "大便颜色忽然变深或带血，记下来并尽快问医生。",
            "夏天出门戴帽，车里不让小朋友单独留着。",
            "两岁前后可以说短句，停顿一下等小朋友接词。",
            "吃饭时收起屏幕，十分钟一餐比半小时追喂更轻松。",
            "疫苗本和这本手账分开：针次看锦囊，感受写内页。",
            "白天多说话，比晚上补一堆玩具更有用。",
            "体重一周波动一点很常见，看月线比看当天。",
            "写下一句「今天还好」，也算把这一页点亮了。",
        )

    /**
     * Eighteen shots, each built from an id, a whole number, a display name and a short note. The
     * number never decreases down the list, running from 0 at the top to 24 at the end. Shots that
     * share a number sit next to each other, for example 3 for both v_dtap1 and v_ipv2. New
     * entries should go in at their place to keep that order. The ids all carry a v_ prefix and
     * are distinct from one another.
     */
    val vaccineShots =
        listOf(
            VaccineShot("v_bcg", 0, "卡介苗", "出生后尽快，接种点安排。"),
            VaccineShot("v_hepb1", 0, "乙肝第一针", "出生 24 小时内常见安排。"),
            VaccineShot("v_hepb2", 1, "乙肝第二针", "满月前后，与第一针间隔至少 28 天。"),
            VaccineShot("v_ipv1", 2, "脊灰灭活第一针", "满 2 月龄。"),
            VaccineShot("v_dtap1", 3, "百白破第一针", "满 3 月龄。"),
            VaccineShot("v_ipv2", 3, "脊灰第二针", "与第一针间隔 28 天以上。"),
            VaccineShot("v_dtap2", 4, "百白破第二针", "满 4 月龄。"),
            VaccineShot("v_ipv3", 4, "脊灰第三针", "按接种点排期。"),
            VaccineShot("v_dtap3", 5, "百白破第三针", "满 5 月龄。"),
            VaccineShot("v_hepb3", 6, "乙肝第三针", "满 6 月龄。"),
            VaccineShot("v_mena1", 6, "流脑 A 群第一针", "满 6 月龄。"),
            VaccineShot("v_mr", 8, "麻风疫苗", "满 8 月龄。"),
            VaccineShot("v_je1", 8, "乙脑第一针", "满 8 月龄。"),
            VaccineShot("v_mena2", 9, "流脑 A 群第二针", "与第一针间隔 3 个月。"),
            VaccineShot("v_mmr", 18, "麻腮风", "满 18 月龄。"),
            VaccineShot("v_dtap4", 18, "百白破加强", "满 18 月龄。"),
            VaccineShot("v_hepa", 18, "甲肝", "满 18 月龄，剂次以当地为准。"),
            VaccineShot("v_je2", 24, "乙脑第二针", "满 2 岁。"),
        )

    /**
     * One reference row per handbook age band, six in all, listed in the same band order as the
     * cards below. The three trailing values are display text with units and en-dash ranges
     * written inside them, not numbers. They cannot be compared or calculated with, so changing a
     * range means editing the string itself.
     */
    val ageCareRefs =
        listOf(
            AgeCareRef(HandbookAgeBand.M0_3, "80–120 ml / 次", "14–17 小时", "45–90 分钟"),
            AgeCareRef(HandbookAgeBand.M4_6, "150–180 ml / 次", "12–16 小时", "1.5–2.5 小时"),
            AgeCareRef(HandbookAgeBand.M7_9, "180–210 ml / 次，加辅食", "12–15 小时", "2–3 小时"),
            AgeCareRef(HandbookAgeBand.M10_12, "200–240 ml / 次", "12–14 小时", "3–4 小时"),
            AgeCareRef(HandbookAgeBand.M13_24, "全天奶约 400–500 ml", "11–14 小时", "4–5 小时"),
            AgeCareRef(HandbookAgeBand.M25_36, "以三餐为主，奶作补充", "11–13 小时", "5–6 小时"),
        )

    /**
     * Thirty-six cards, six for each of the six age bands, grouped by band in ascending order.
     * Every band has at least one card in each of the four categories. Within a band the cards are
     * not sorted by category; in the 7–9 block, for instance, the second eating card comes last.
     * Ids follow a band prefix plus a category and counter, such as c79_eat2, and all are unique.
     * The summary and body of each card are reused as is by growthSuggestions.
     */
    val handbookCards =
        listOf(
            // 0–3 月
            card(
                "c03_eat1",
                HandbookAgeBand.M0_3,
                HandbookCategory.EAT,
                "按需喝，不必卡整点",
                "新生儿常见每隔 2–3 小时喝一轮。",
                "饿了就喂，不必强求整点。一次喝完可以竖着拍拍。溢奶多时把上半身垫高一点。把每次喝了多少写进内页，比凭印象准。",
            ),
            card(
                "c03_eat2",
                HandbookAgeBand.M0_3,
                HandbookCategory.EAT,
                "夜奶也算一轮",
                "夜里那几轮同样值得写下来。",
                "夜里喝完先关灯、少说话，帮助再入睡。如果某一轮明显变少或变勤，记时刻方便对照。",
            ),
            card(
                "c03_sleep1",
                HandbookAgeBand.M0_3,
                HandbookCategory.SLEEP,
                "白天短觉很正常",
                "这个月龄白天常是一串短觉。",
                "不要强求一次睡满两小时。醒来先看看是不是饿或尿布湿了。白天适当见光，夜里关灯。",
            ),
            card(
                "c03_sleep2",
                HandbookAgeBand.M0_3,
                HandbookCategory.SLEEP,
                "仰睡更稳妥",
                "单独睡时常见建议仰睡。",
                "床上少放软玩具和厚被子。室温别太热。侧睡垫只有医生建议时再用。",
            ),
            card(
                "c03_play1",
                HandbookAgeBand.M0_3,
                HandbookCategory.PLAY,
                "趴一会儿练脖子",
                "清醒时短时间趴着，有助于抬头。",
                "每次一两分钟，一天几次。始终看着。不喜欢就停，改成抱着看你的脸。",
            ),
            card(
                "c03_doc1",
                HandbookAgeBand.M0_3,
                HandbookCategory.DOCTOR,
                "黄疸和脐带",
                "出生后几天常见黄疸，要看精神与吃奶。",
                "黄疸加重、嗜睡、不吃，尽快问医生。脐带没掉前保持干燥。接种安排看「接种怎么排」。",
            ),
            // 4–6 月
            card(
                "c46_eat1",
                HandbookAgeBand.M4_6,
                HandbookCategory.EAT,
                "辅食可以开始打听",
                "满 4–6 月、能坐稳一点时，多数家庭开始加辅食。",
                "先从泥糊一小勺开始，新食材单独试三天。奶仍是主角，辅食是认识味道。",
            ),
            card(
                "c46_eat2",
                HandbookAgeBand.M4_6,
                HandbookCategory.EAT,
                "铁强化米粉常见首选",
                "第一口辅食很多家庭从强化铁的米粉开始。",
                "调稀一点，用软勺。拒绝就改天再试，不必一次吃完。过敏家庭先问医生。",
            ),
            card(
                "c46_sleep1",
                HandbookAgeBand.M4_6,
                HandbookCategory.SLEEP,
                "白天两到三觉",
                "这个月龄白天常见 2–3 觉。",
                "醒来间隔慢慢拉长。下午最后一觉尽量早点结束。睡前固定换洗和关灯。",
            ),
            card(
                "c46_play1",
                HandbookAgeBand.M4_6,
                HandbookCategory.PLAY,
                "翻身前后地上要软",
                "会翻身之后活动范围忽然变大。",
                "沙发和床沿不要单独放。给能抓握的轻玩具，直径太小的收起来。",
            ),
            card(
                "c46_play2",
                HandbookAgeBand.M4_6,
                HandbookCategory.PLAY,
                "对视和咯咯笑",
                "会跟你对视、发出一串声音。",
                "你停一下等他接，比一直说话更有来回。镜子和黑白卡片可以轮换。",
            ),
            card(
                "c46_doc1",
                HandbookAgeBand.M4_6,
                HandbookCategory.DOCTOR,
                "这一段针次比较密",
                "3–6 月常见好几针排在一起。",
                "接种前一天少安排远出门。接种后记体温和精神。具体以接种点通知为准。",
            ),
            // 7–9 月
            card(
                "c79_eat1",
                HandbookAgeBand.M7_9,
                HandbookCategory.EAT,
                "从泥到碎",
                "舌头会搅了，可以试更碎一点的食物。",
                "软饭、碎菜、肉泥轮着来。一次只加一种新的。让小朋友碰勺子，哪怕洒。",
            ),
            card(
                "c79_sleep1",
                HandbookAgeBand.M7_9,
                HandbookCategory.SLEEP,
                "夜里可能又醒得多",
                "会坐会爬之后，夜里醒来有时会变多。",
                "先等两三分钟，常常会自己再睡。不要每次都开大灯。白天保证足够活动。",
            ),
            card(
                "c79_play1",
                HandbookAgeBand.M7_9,
                HandbookCategory.PLAY,
                "爬和坐是主旋律",
                "独坐稳了就会开始往前挪。",
                "地上腾出一块空地。桌角挡上。把玩具放远一点点，鼓励自己过去拿。",
            ),
            card(
                "c79_play2",
                HandbookAgeBand.M7_9,
                HandbookCategory.PLAY,
                "藏猫猫",
                "东西被挡住还在，是这个阶段爱玩的。",
                "用小毛巾盖住玩具再掀开。说话慢一点，等他笑。",
            ),
            card(
                "c79_doc1",
                HandbookAgeBand.M7_9,
                HandbookCategory.DOCTOR,
                "出牙期可以写进内页",
                "流口水、爱咬东西不一定是生病。",
                "牙胶先烫过再给。低烧或拉得很多，仍要问医生。把出牙那天写进「第一次」。",
            ),
            card(
                "c79_eat2",
                HandbookAgeBand.M7_9,
                HandbookCategory.EAT,
                "手指食物可以试",
                "能坐稳、会把东西往嘴里送时，可以给软的手指食物。",
                "香蕉条、蒸胡萝卜条。大人坐在旁边。圆形滑的整颗食物先切开。",
            ),
            // 10–12 月
            card(
                "c1012_eat1",
                HandbookAgeBand.M10_12,
                HandbookCategory.EAT,
                "跟大人同一时间吃饭",
                "一岁前后可以尽量坐到桌边。",
                "三餐时间相对固定。奶量慢慢让给饭。盐和糖继续少放。",
            ),
            card(
                "c1012_sleep1",
                HandbookAgeBand.M10_12,
                HandbookCategory.SLEEP,
                "白天常常剩两觉",
                "很多小朋友白天收成上午一觉、下午一觉。",
                "下午那觉别太晚。夜里醒来先轻声，不必立刻抱起来玩。",
            ),
            card(
                "c1012_play1",
                HandbookAgeBand.M10_12,
                HandbookCategory.PLAY,
                "扶站和迈步",
                "扶着沙发边会自己站起来。",
                "地面防滑。鞋子在室外再穿，家里光脚或防滑袜即可。记录第一步比比较邻居更有用。",
            ),
            card(
                "c1012_play2",
                HandbookAgeBand.M10_12,
                HandbookCategory.PLAY,
                "听懂简单指令",
                "「把球给我」这类短句开始听得懂。",
                "一次只说一件事。做到了就说出来，方便他对照。",
            ),
            card(
                "c1012_doc1",
                HandbookAgeBand.M10_12,
                HandbookCategory.DOCTOR,
                "满八九个月的针",
                "麻风、乙脑等多排在 8 月龄前后。",
                "看接种本上的下一格，对照锦囊里的完整表。发烧时通常要改期，听接种点的。",
            ),
            card(
                "c1012_eat2",
                HandbookAgeBand.M10_12,
                HandbookCategory.EAT,
                "自己抓着吃",
                "把食物放进嘴里是这个阶段的功课。",
                "多准备一块围嘴和扫帚。大人示范，不追喂。拒绝某种味道，过几天再见面。",
            ),
            // 13–24 月
            card(
                "c1324_eat1",
                HandbookAgeBand.M13_24,
                HandbookCategory.EAT,
                "三餐两点心",
                "一岁后饭是主角，奶变成补充。",
                "全天奶常见 400–500ml。固定座位。进餐尽量十分钟内，不边看屏幕边吃。",
            ),
            card(
                "c1324_sleep1",
                HandbookAgeBand.M13_24,
                HandbookCategory.SLEEP,
                "白天多半剩一觉",
                "一岁半前后很多家庭收到只午睡一次。",
                "午睡太晚会影响夜里。睡前同一本小书比换来换去更有效。",
            ),
            card(
                "c1324_play1",
                HandbookAgeBand.M13_24,
                HandbookCategory.PLAY,
                "叠词走向短句",
                "会模仿你说话的调子。",
                "每天固定读图画书。熟悉的句子停一下让他接。一次只给一个信息。",
            ),
            card(
                "c1324_play2",
                HandbookAgeBand.M13_24,
                HandbookCategory.PLAY,
                "装进倒出",
                "爱把东西放进盒子再倒出来。",
                "套杯、大积木就够。直径小于 3.2cm 的收好。摔倒先口头鼓励再伸手。",
            ),
            card(
                "c1324_doc1",
                HandbookAgeBand.M13_24,
                HandbookCategory.DOCTOR,
                "一岁半常见加强针",
                "麻腮风、百白破加强多在 18 月龄。",
                "提前一天少安排远游。接种后把精神写进当天内页，方便对照。",
            ),
            card(
                "c1324_eat2",
                HandbookAgeBand.M13_24,
                HandbookCategory.EAT,
                "自己拿勺",
                "洒得到处都是也算在练。",
                "勺子短、碗吸盘。大人在旁边再喂几口补上。把「自己拿勺」记到节点库。",
            ),
            // 25–36 月
            card(
                "c2536_eat1",
                HandbookAgeBand.M25_36,
                HandbookCategory.EAT,
                "跟家里同一桌",
                "两岁后尽量吃家里的饭，少另开火。",
                "切小、少盐少糖。不爱吃的菜继续出现在桌上，不必强迫吃完。",
            ),
            card(
                "c2536_sleep1",
                HandbookAgeBand.M25_36,
                HandbookCategory.SLEEP,
                "午睡可短不可无",
                "有的孩子开始不想睡午觉。",
                "即使不睡，也留一段安静躺着的时间。晚上固定关灯时间比白天补觉更重要。",
            ),
            card(
                "c2536_play1",
                HandbookAgeBand.M25_36,
                HandbookCategory.PLAY,
                "假装玩",
                "会喂娃娃、开小车。",
                "给一套简单的厨房或医院道具。你当配角，让他主导。",
            ),
            card(
                "c2536_play2",
                HandbookAgeBand.M25_36,
                HandbookCategory.PLAY,
                "短句和为什么",
                "开始问「这是什么」。",
                "回答短一点。把新词写进当天内页，过几天还能翻到。",
            ),
            card(
                "c2536_doc1",
                HandbookAgeBand.M25_36,
                HandbookCategory.DOCTOR,
                "两岁乙脑第二针",
                "满两岁常见乙脑加强。",
                "对照完整表，缺的针去接种点问。不是所有针都按月龄刚好那天打。",
            ),
            card(
                "c2536_eat2",
                HandbookAgeBand.M25_36,
                HandbookCategory.EAT,
                "喝水用杯子",
                "奶瓶可以慢慢退场。",
                "敞口杯或吸管杯都行。一次练十分钟。把换杯子的那天写进第一次。",
            ),
        )

    /**
     * Positional shorthand that passes its six arguments straight to HandbookCard in the same
     * order, keeping the list above compact. Title, summary and body are all Strings, so swapping
     * them would still compile; their order has to be kept by hand.
     */
    private fun card(
        id: String,
        band: HandbookAgeBand,
        category: HandbookCategory,
        title: String,
        summary: String,
        body: String,
    ) = HandbookCard(id, band, category, title, summary, body)

    /**
     * A function rather than a val, so each call allocates a new list of twelve presets. Each
     * preset has an id, a display label and a whole number that rises from 2 to 18 and never
     * decreases down the list. The values 6 and 12 each appear twice. Ids use a preset_ prefix and
     * are all distinct.
     */
    fun milestonePresets() =
        listOf(
            MilestonePreset("preset_head_up", "脖子能自己撑一会儿", 2),
            MilestonePreset("preset_roll_over", "能自己翻到另一边", 4),
            MilestonePreset("preset_sit_alone", "坐下不再东倒西歪", 6),
            MilestonePreset("preset_first_tooth", "冒出第一颗小牙", 6),
            MilestonePreset("preset_crawl", "手脚并用往前挪", 8),
            MilestonePreset("preset_stand_with_support", "扶着东西试着站", 9),
            MilestonePreset("preset_stand_alone", "松手站一小会儿", 11),
            MilestonePreset("preset_first_step", "自己迈出第一步", 12),
            MilestonePreset("preset_call_mama", "清楚地叫妈妈", 12),
            MilestonePreset("preset_call_baba", "清楚地叫爸爸", 13),
            MilestonePreset("preset_walk_steady", "走起来不那么慌", 15),
            MilestonePreset("preset_eat_by_self", "自己握住小勺", 18),
        )

    /**
     * Recomputed on every read. Each access maps all thirty-six handbook cards to new
     * GrowthSuggestion objects, one per card and in the same order. The card's band supplies
     * minMonths and maxMonths, its category becomes a short label, the summary and body are
     * copied, and every suggestion ends with the same disclaimer string. For example, card
     * c46_eat1 becomes a suggestion with M4_6's minMonths and maxMonths, the eating label, that
     * card's summary and body, and the disclaimer.
     */
    val growthSuggestions: List<GrowthSuggestion>
        get() =
            handbookCards.map { c ->
                GrowthSuggestion(
                    c.band.minMonths,
                    c.band.maxMonths,
                    when (c.category) {
                        // The when is used as a value with no else branch, so it must cover every
                        // HandbookCategory. Adding a category there stops this code from compiling
                        // until a matching label is added here.
                        HandbookCategory.PLAY -> "玩"
                        HandbookCategory.EAT -> "吃"
                        HandbookCategory.SLEEP -> "睡"
                        HandbookCategory.DOCTOR -> "看医生"
                    },
                    c.summary,
                    c.body,
                    "仅供对照，具体以医生建议为准。",
                )
            }

    /**
     * Also builds a new list on every call: five fixed tag strings in a set order, none repeated.
     */
    fun defaultTags() = listOf("第一次", "出门", "睡得香", "有点不适", "小进步")
}
