-- Source of src/main/assets/database/PrayDatabase.db (Room PrayDatabase, version 4), rebuilt by tools/build_asset_databases.py.
-- Schema = PrayDatabase_Impl.createAllTables; room_master_table carries its identity hash; user_version = Room version.
PRAGMA user_version = 4;
CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER, `code` INTEGER NOT NULL, `name` TEXT, `parentCode` INTEGER, `image` TEXT, `time` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `prayers` (`id` INTEGER, `arabic` TEXT, `translate` TEXT, `prayerOrder` INTEGER, `parentCode` INTEGER, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `hadith_verse` (`id` INTEGER NOT NULL, `arabicText` TEXT, `persianText` TEXT, `source` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `active` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `narrator` TEXT, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `calendarPrayer` (`id` INTEGER, `title` TEXT, `calendar` INTEGER, `position` INTEGER, `category` INTEGER, `dateValue` INTEGER, `mode` INTEGER, `description` TEXT, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db378a940c765c73e4eb0831684a82fc');

-- categories: roots have parentCode 0; children point at their parent's code; prayers point at a leaf's code
INSERT INTO categories (id, code, name, parentCode, image, time, type, active) VALUES
 (1, 1, 'ادعیه', 0, NULL, 0, 0, 1),
 (2, 2, 'زیارات', 0, NULL, 0, 0, 1),
 (3, 11, 'دعای کمیل', 1, NULL, 0, 0, 1),
 (4, 12, 'دعای فرج', 1, NULL, 0, 0, 1),
 (5, 21, 'زیارت امین‌الله', 2, NULL, 0, 0, 1);

INSERT INTO prayers (id, arabic, translate, prayerOrder, parentCode, time, type, active) VALUES
 (1, 'اللَّهُمَّ إِنِّي أَسْأَلُكَ بِرَحْمَتِكَ الَّتِي وَسِعَتْ كُلَّ شَيْءٍ', 'خدایا از تو درخواست می‌کنم به رحمتت که همه چیز را فرا گرفته است', 1, 11, 0, 0, 1),
 (2, 'وَ بِقُوَّتِكَ الَّتِي قَهَرْتَ بِهَا كُلَّ شَيْءٍ', 'و به نیرویت که با آن بر همه چیز چیره گشته‌ای', 2, 11, 0, 0, 1),
 (3, 'إِلَهِي عَظُمَ الْبَلاءُ وَ بَرِحَ الْخَفَاءُ', 'خدایا بلا بزرگ شد و پنهان آشکار گشت', 1, 12, 0, 0, 1),
 (4, 'السَّلامُ عَلَيْكَ يَا أَمِينَ اللَّهِ فِي أَرْضِهِ وَ حُجَّتَهُ عَلَى عِبَادِهِ', 'سلام بر تو ای امین خدا در زمینش و حجت او بر بندگانش', 1, 21, 0, 0, 1);

INSERT INTO hadith_verse (id, arabicText, persianText, source, time, type, active, bookmark, narrator) VALUES
 (1, 'إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ', 'همانا ارزش کارها به نیت‌هاست', 'تهذیب الاحکام', 0, 0, 1, 0, 'پیامبر اکرم (ص)'),
 (2, 'أَلَا بِذِكْرِ اللَّهِ تَطْمَئِنُّ الْقُلُوبُ', 'آگاه باشید که با یاد خدا دل‌ها آرام می‌گیرد', 'سوره رعد، آیه ۲۸', 0, 1, 1, 0, NULL);

-- calendarPrayer: calendar 0 = Hijri, 1 = Persian; mode 0 weekday, 1 day of month, 2 month*100+day, 3 nth weekday*10+weekday
INSERT INTO calendarPrayer (id, title, calendar, position, category, dateValue, mode, description) VALUES
 (1, 'زیارت عاشورا', 0, 1, 2, 110, 2, 'روز عاشورا، دهم محرم'),
 (2, 'دعای عرفه', 0, 1, 1, 1209, 2, 'روز عرفه، نهم ذی‌الحجه'),
 (3, 'زیارت امام رضا (ع)', 0, 2, 2, 1123, 2, 'روز بیست و سوم ذی‌القعده'),
 (4, 'دعای کمیل', 0, 3, 1, 5, 0, 'شب‌های جمعه');
